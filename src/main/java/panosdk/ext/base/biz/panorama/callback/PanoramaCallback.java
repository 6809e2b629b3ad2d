package panosdk.ext.base.biz.panorama.callback;

/**
 * The live view's side of a panorama: progress, result, failure and the camera's direction.
 */
public interface PanoramaCallback {

    void onPanoramaFailed(String errorText);

    void onPanoramaProgress(String path, int progress);

    void onDirection(int angleX, int angleY);

    void onPanoramaPath(String path);
}
