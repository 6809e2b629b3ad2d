package app.panorama;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.functions.Action1;

/**
 * Passes the reported x and y angles to each attached view. panView takes them as its pane size.
 */
class GetDirectionSuccessV2 implements Action1<GetDevDirectionResponse> {

	final PanoramaDrawer	manager;

	GetDirectionSuccessV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(GetDevDirectionResponse t) {
		if (manager.panoramaView != null) {
			manager.panoramaView.onDirection(t.getAngle_x(), t.getAngle_y());
		}
		if (manager.panView != null) {
			manager.panView.setPaneSize(t.getAngle_x(), t.getAngle_y());
		}
	}
}
