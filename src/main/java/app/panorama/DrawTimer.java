/*
 * Acts as the watchdog for one panorama draw. It ticks once per interval (drawPanorama uses 1000
 * ms over 240 s) and counts the ticks in the drawer's timeCount. The draw fails when that count
 * passes a limit chosen by progressState, or when the whole countdown runs out. onFrameSaved
 * resets timeCount, so the limits measure the wait since the start or since the last saved frame.
 */
package app.panorama;

import android.os.CountDownTimer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;

import app.panorama.decode.DecodeFactory;

class DrawTimer extends CountDownTimer
{
    final PanoramaDrawer drawer;
    final Device device;

    DrawTimer(PanoramaDrawer drawer, long millisInFuture, long countDownInterval, Device device)
    {
        super(millisInFuture, countDownInterval);
        this.drawer = drawer;
        this.device = device;
    }

    @Override
    public void onFinish()
    {
        Log.e(PanoramaDrawer.TAG, "countDownTimer timeout seconds:" + 240);
        if (drawer.panoramaView != null)
        {
            drawer.panoramaView.onDrawFailed("绘制失败");
        }
        if (drawer.panView != null)
        {
            drawer.panView.setSubtitle("绘制失败");
        }

        DecodeFactory.getInstance(BaseApplication.context).releaseDecoder();
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getCmdDeviceInfo().getDevice_id(), drawer.panoramaCallback);

    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Example: in stage 2 with no new frame, the 21st tick makes timeCount 21, which exceeds
        // 20 and fails the draw.
        drawer.timeCount++;
        Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished : "
                + millisUntilFinished
                + "  timeCount: " + drawer.timeCount
                + "  progressState: " + drawer.progressState);
        if (drawer.progressState == 0 || drawer.progressState == 6)
        {
            if (drawer.timeCount > 60)
            {
                Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished " +
                        "设备60秒内未返回照片（0），或合成耗时超过60秒（6），认为失败");
                // The timer is cancelled before onFinish is called by hand, because a cancelled
                // CountDownTimer never calls onFinish itself.
                drawer.cancelTimer();
                onFinish();
            }
        }
        else
        {
            if (drawer.timeCount > 20)
            {
                Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished " +
                        "设备返回两张照片间隔超过20秒，认为下一张不会在返回了，失败");
                drawer.cancelTimer();
                onFinish();
            }
        }
    }
}
