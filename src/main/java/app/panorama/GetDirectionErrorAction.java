package app.panorama;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

/**
 * A failed direction query is only logged. The view is not told.
 */
class GetDirectionErrorAction implements b_2<Throwable> {

	final PanoramaManager	manager;

	GetDirectionErrorAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaManager.TAG, "getDevDirection onError  ", throwable);
	}
}
