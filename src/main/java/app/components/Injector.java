package app.components;

/**
 * Hands out the app's shared objects (repositories, use cases, presenters) by their type.
 */
public interface Injector {

    <T> T getInstance(Class<T> type);
}
