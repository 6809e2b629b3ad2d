package app.mvp.presenter;

/**
 * P 层
 */
public interface Presenter {

    /**
     * Releases the view and every subscription the presenter holds.
     */
    void detach();
}
