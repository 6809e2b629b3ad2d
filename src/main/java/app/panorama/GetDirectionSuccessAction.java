/*
 * Passes the x and y angles from a device direction response to the drawer's panorama view, and
 * skips the update when no view is attached.
 */
package app.panorama;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.functions.Action1;

class GetDirectionSuccessAction implements Action1<GetDevDirectionResponse> {

	final PanoramaDrawer	manager;

	GetDirectionSuccessAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(GetDevDirectionResponse response) {
		if (manager.panoramaView != null) {
			manager.panoramaView.onDirection(response.getAngle_x(), response.getAngle_y());
		}
	}
}
