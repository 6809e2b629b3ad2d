package arch.core.base.di.component;

/**
 * The app-wide error handler component that the Application hands to its components.
 */
public interface ErrorHandler {
}
