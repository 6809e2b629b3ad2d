package app.panorama;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import h.d.b_2;

/**
 * Passes the reported x and y angles to panoramaView, if it is attached.
 */
class GetDirectionSuccessAction implements b_2<GetDevDirectionResponse> {

	final PanoramaManager	manager;

	GetDirectionSuccessAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(GetDevDirectionResponse t) {
		if (manager.panoramaView != null) {
			manager.panoramaView.onDirection(t.getAngle_x(), t.getAngle_y());
		}
	}
}
