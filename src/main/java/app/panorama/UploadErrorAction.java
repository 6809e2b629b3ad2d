/*
 * Error handler for uploadPanorama's request; it only logs, so the draw result already shown is
 * unchanged.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class UploadErrorAction implements Action1<Throwable>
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
