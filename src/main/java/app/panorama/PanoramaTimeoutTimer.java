/*
 * Watchdog for a panorama draw built on CountDownTimer. Each tick increments manager.timeCount,
 * and the allowed count depends on manager.progressState. Once the count passes its limit, or the
 * countdown ends by itself, onFinish reports the failure to the view, releases the decoder and
 * unregisters manager.panoramaCallback under listenerKey.
 */
package app.panorama;

import android.os.CountDownTimer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.zendanor.video.base.context.BaseApplication;

import app.panorama.decode.DecodeFactory;

class PanoramaTimeoutTimer extends CountDownTimer {

	final String listenerKey;

	final PanoramaDrawer manager;

	PanoramaTimeoutTimer(PanoramaDrawer manager, long millisInFuture, long countDownInterval, String listenerKey) {
		super(millisInFuture, countDownInterval);
		this.manager = manager;
		this.listenerKey = listenerKey;
	}

	/**
	 * Counts ticks and fails the drawing when the device stays silent too long:
	 * more than 60 ticks in progress states 0 and 6, more than 20 ticks otherwise.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// timeCount lives on the drawer rather than in this timer, so it keeps counting from
		// whatever value the drawer holds. With a 1000 ms interval, state 0 fails on the 61st tick
		// and any other state fails on the 21st.
		manager.timeCount++;
		Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished : " + millisUntilFinished + "" + "  timeCount: " + manager.timeCount + "  progressState: " + manager.progressState);
		if (manager.progressState == 0 || manager.progressState == 6) {
			if (manager.timeCount > 60) {
				Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished 设备60秒内未返回照片（0），或合成耗时超过60秒（6），认为失败");
				manager.cancelTimer();
				// onFinish is invoked directly here because the countdown itself has not run out.
				onFinish();
			}
		} else {
			if (manager.timeCount > 20) {
				Log.d(PanoramaDrawer.TAG, "startTimer():millisUntilFinished 设备返回两张照片间隔超过20秒，认为下一张不会在返回了，失败");
				manager.cancelTimer();
				onFinish();
			}
		}
	}

	@Override
	public void onFinish() {
		// The logged 240 is a fixed literal and is not read from millisInFuture.
		Log.e(PanoramaDrawer.TAG, "countDownTimer timeout seconds:" + 240);
		if (manager.panoramaView != null) {
			manager.panoramaView.onDrawFailed("绘制失败");
		}
		//清理解码器资源
		DecodeFactory.getInstance(BaseApplication.context).releaseDecoder();
		//取消注册deviceSdk SDK回调
		Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(listenerKey, manager.panoramaCallback);
	}
}
