/*
 * Error handler for the device direction query that only logs the throwable, so no view receives a
 * direction update on failure.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class GetDirectionErrorAction implements Action1<Throwable> {

	final PanoramaDrawer	manager;

	GetDirectionErrorAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaDrawer.TAG, "getDevDirection onError  ", throwable);
	}
}
