/*
 * Error handler for the device direction query; it logs the throwable and leaves both views
 * untouched.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class GetDirectionErrorV2 implements Action1<Throwable> {

	final PanoramaDrawer	manager;

	GetDirectionErrorV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaDrawer.TAG, "getDevDirection onError  ", throwable);
	}
}
