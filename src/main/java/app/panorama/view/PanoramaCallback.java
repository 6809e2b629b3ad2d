package app.panorama.view;

/**
 * The view side of a panorama: what PanoramaDrawer reports while it loads, draws and turns the
 * panorama.
 */
public interface PanoramaCallback {

    /**
     * @param path the local panorama image, or null when there is none
     */
    void onPathReady(String path);

    void onDrawFailed(String message);

    /**
     * The device has sent every picture; the panorama is being put together.
     */
    void onAllPicturesReceived();

    /**
     * @param stage which picture of the drawing was saved
     */
    void onSaved(String path, int stage);

    void onFinished(String path);

    void onStop();

    void onDirection(int angleX, int angleY);
}
