package vision.panorama.render.gl.core.callback;

/**
 * The preview's side of a panorama: a saved picture and the end of the drawing.
 */
public interface PanoramaCallback {

    void onSaved(String path, int stage);

    void onFinished(String message);
}
