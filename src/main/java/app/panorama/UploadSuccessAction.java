package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import h.d.b_2;

/**
 * Only logs; the views are not notified of upload results.
 */
class UploadSuccessAction implements b_2<UploadDevicePanoramaResult>
{
    final PanoramaDrawer drawer;

    UploadSuccessAction(PanoramaDrawer drawer)
    {
        this.drawer = drawer;
    }

    @Override
    public void call(UploadDevicePanoramaResult uploadDevicePanoramaResult)
    {
        Log.d(PanoramaDrawer.TAG, "uploadPanorama(): upload success");
    }

}
