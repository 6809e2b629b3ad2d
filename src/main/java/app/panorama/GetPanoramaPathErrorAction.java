package app.panorama;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

/**
 * A failed path query reaches the view as null, the same as having no image.
 */
class GetPanoramaPathErrorAction implements b_2<Throwable> {

	final PanoramaManager	manager;

	GetPanoramaPathErrorAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.d(PanoramaManager.TAG, "failure ", throwable);
		if (manager.panoramaView != null) {
			manager.panoramaView.onResult(null);
		}
	}
}
