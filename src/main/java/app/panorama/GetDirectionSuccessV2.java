/*
 * Forwards the x and y angles of a device direction response to both views held by the drawer.
 */
package app.panorama;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.functions.Action1;

class GetDirectionSuccessV2 implements Action1<GetDevDirectionResponse> {

	final PanoramaDrawer	manager;

	GetDirectionSuccessV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(GetDevDirectionResponse response) {
		if (manager.panoramaView != null) {
			manager.panoramaView.onDirection(response.getAngle_x(), response.getAngle_y());
		}
		// The same two angles also go to panView as its pane size; each view is updated only when
		// it is non-null.
		if (manager.panView != null) {
			manager.panView.setPaneSize(response.getAngle_x(), response.getAngle_y());
		}
	}
}
