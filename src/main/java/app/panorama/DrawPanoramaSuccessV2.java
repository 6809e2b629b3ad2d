/*
 * Success handler for the panorama draw command that only logs the response code; no drawer field
 * or view is updated here.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class DrawPanoramaSuccessV2 implements Action1<BaseCmdResponse> {

	final PanoramaDrawer	manager;

	DrawPanoramaSuccessV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse baseCmdResponse) {
		Log.d(PanoramaDrawer.TAG, "drawPanorama(): drawPanorama success--> getCode = " + baseCmdResponse.getCode());
	}


}
