package app.panorama;

import com.velravik.sdk.device.service.BaseCmdResponse;

import h.d.b_2;

/**
 * Success handler for setting the direction. The response is not used.
 */
class SetDirectionSuccessAction implements b_2<BaseCmdResponse> {

	final PanoramaManager	manager;

	SetDirectionSuccessAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(BaseCmdResponse t) {
		// Nothing to do on success.
	}
}
