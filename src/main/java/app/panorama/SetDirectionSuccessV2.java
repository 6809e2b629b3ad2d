/*
 * Success handler for the set-direction command that discards the response and touches neither the
 * drawer nor its views.
 */
package app.panorama;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class SetDirectionSuccessV2 implements Action1<BaseCmdResponse> {

	final PanoramaDrawer	manager;

	SetDirectionSuccessV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse response) {
		// Nothing to do on success.
	}
}
