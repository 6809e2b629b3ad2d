package app.panorama;

import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.b_2;

/**
 * Success handler for setting the direction. The response is ignored.
 */
class SetDirectionSuccessV2 implements b_2<BaseCmdResponse> {

	final PanoramaDrawer	manager;

	SetDirectionSuccessV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse t) {
		// Nothing to do on success.
	}
}
