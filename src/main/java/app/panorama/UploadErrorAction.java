package app.panorama;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

/**
 * Upload failures are logged only, without retry.
 */
class UploadErrorAction implements b_2<Throwable>
{
    final PanoramaDrawer drawer;

    UploadErrorAction(PanoramaDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void call(Throwable throwable)
    {
        Log.e(PanoramaDrawer.TAG, "uploadPanorama(): upload failure", throwable);
    }

}
