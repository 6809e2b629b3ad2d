/*
 * Runs when the draw-panorama command fails: it stops the DrawTimer, shows the failure text on
 * both views, releases the shared decoder and unregisters the drawer's frame callback. This is the
 * same cleanup that DrawTimer.onFinish does on timeout.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import app.panorama.decode.DecodeFactory;

import rx.functions.Action1;

class DrawPanoramaErrorAction implements Action1<Throwable>
{
    final PanoramaDrawer drawer;
    final Device device;

    DrawPanoramaErrorAction(PanoramaDrawer drawer, Device deviceInfo)
    {
        this.drawer = drawer;
        this.device = deviceInfo;
    }

    @Override
    public void call(Throwable throwable)
    {
        Log.e(PanoramaDrawer.TAG, "drawPanorama(): obtainPspImage onError  ", throwable);

        // Cancelling first keeps DrawTimer from later calling onFinish and repeating the failure
        // UI and cleanup.
        drawer.cancelTimer();
        Log.d(PanoramaDrawer.TAG, "drawPanorama(): drawPanorama failure");
        // Only a BaseCmdResponse error carries a code; for code 20185 a toast with the calibrating
        // string is shown as well as the failure text below.
        if (throwable instanceof BaseCmdResponse)
        {
            BaseCmdResponse bresp = (BaseCmdResponse)throwable;
            if (bresp.getCode() == 20185)
            {
                ToastUtil.show(BaseApplication.context,
                        R.string.setting_pan_tilt_calibrating_calibrating);
            }
        }


        Log.d(PanoramaDrawer.TAG, "panorama:cmd:failed:drawPanorama, panoramaView=" +
                drawer.panoramaView + ", paneView=" + drawer.panView);
        if (drawer.panView != null)
        {
            drawer.panView.setSubtitle("绘制失败");
        }
        if (drawer.panoramaView != null)
        {
            drawer.panoramaView.onDrawFailed("绘制失败");
        }

        DecodeFactory.getInstance(BaseApplication.context).releaseDecoder();

        // Unregisters the same panoramaCallback instance that drawPanorama passed with the
        // command, keyed by this device's id.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getCmdDeviceInfo().getDevice_id(), drawer.panoramaCallback);
    }

}
