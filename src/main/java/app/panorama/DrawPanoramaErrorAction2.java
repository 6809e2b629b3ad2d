/*
 * Handles a failed panorama draw request. It logs the error, stops the drawer's timer and shows a
 * toast for response code 20185. It then reports the failure to the view, clears manager.drawing,
 * releases the decoder and unregisters manager.panoramaCallback under listenerKey.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import app.panorama.decode.DecodeFactory;

import rx.functions.Action1;

class DrawPanoramaErrorAction2 implements Action1<Throwable> {

	/**
	 * Key passed to unregister together with manager.panoramaCallback at the end of call.
	 */
	final String		listenerKey;

	final PanoramaDrawer	manager;

	DrawPanoramaErrorAction2(PanoramaDrawer manager, String listenerKey) {
		this.manager = manager;
		this.listenerKey = listenerKey;
	}

	@Override
	public void call(Throwable throwable) {

		Log.e(PanoramaDrawer.TAG, "drawPanorama(): obtainPspImage onError  ", throwable);
		manager.cancelTimer();
		Log.d(PanoramaDrawer.TAG, "drawPanorama(): drawPanorama failure");

		// Only a BaseCmdResponse carries a code, and only 20185 shows the toast here; the
		// set-direction error handlers also accept 20184.
		if (throwable instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse) throwable).getCode();
            if (code == 20185) {
                ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
            }
		}

		if (manager.panoramaView != null) {
			manager.panoramaView.onDrawFailed("绘制失败");
		}
		manager.drawing = false;

		//清理解码器资源
		DecodeFactory.getInstance(BaseApplication.context).releaseDecoder();
		//取消注册deviceSdk SDK回调
		Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(listenerKey, manager.panoramaCallback);
	}
}
