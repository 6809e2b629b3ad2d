/*
 * Handles a failed panorama lookup from loadPanorama: logs the error, then passes null as the path
 * to panoramaView and as the hint to panView, for each view still attached.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class DownloadErrorAction implements Action1<Throwable>
{
    final PanoramaDrawer drawer;

    DownloadErrorAction(PanoramaDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void call(Throwable throwable)
    {
        Log.d(PanoramaDrawer.TAG, "failure ", throwable);
        if (drawer.panoramaView != null)
        {
            drawer.panoramaView.onPathReady(null);
        }

        if (drawer.panView != null)
        {
            drawer.panView.setHint(null);
        }
    }

}
