/*
 * When the panorama path lookup fails, this logs the error and reports a null path to the view,
 * the same signal used when no local image exists.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class GetPanoramaPathErrorAction implements Action1<Throwable> {

	final PanoramaDrawer	manager;

	GetPanoramaPathErrorAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.d(PanoramaDrawer.TAG, "failure ", throwable);
		if (manager.panoramaView != null) {
			manager.panoramaView.onPathReady(null);
		}
	}
}
