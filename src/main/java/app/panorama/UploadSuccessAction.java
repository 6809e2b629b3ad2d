/*
 * Success handler for uploadPanorama's request; it only logs and reads neither the result nor the
 * held drawer, so a successful upload changes no state.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import rx.functions.Action1;

class UploadSuccessAction implements Action1<UploadDevicePanoramaResult>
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
