package network.http.base.client.core.callback.listener;

/**
 * Hears an HTTP client's events.
 */
public interface ClientListener {
}
