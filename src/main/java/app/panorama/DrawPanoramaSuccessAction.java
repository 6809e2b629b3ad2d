/*
 * Success handler for the panorama draw command that only logs the response code; it changes no
 * drawer state and does not touch the view.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class DrawPanoramaSuccessAction implements Action1<BaseCmdResponse> {

	final PanoramaDrawer	manager;

	DrawPanoramaSuccessAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse baseCmdResponse) {
		Log.d(PanoramaDrawer.TAG, "drawPanorama(): drawPanorama success--> getCode = " + baseCmdResponse.getCode());
	}
}
