package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.b_2;

/**
 * Only logs the returned code. No state or view is updated on success.
 */
class DrawPanoramaSuccessAction implements b_2<BaseCmdResponse> {

	final PanoramaManager	manager;

	DrawPanoramaSuccessAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse baseCmdResponse) {
		Log.d(PanoramaManager.TAG, "drawPanorama(): drawPanorama success--> getCode = " + baseCmdResponse.getCode());
	}
}
