/*
 * Logs a failed panorama upload with its throwable; the view is not notified and no retry is made
 * here.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class UploadPanoramaErrorAction implements Action1<Throwable> {

	final PanoramaDrawer manager;

	UploadPanoramaErrorAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaDrawer.TAG, "uploadPanorama(): upload failure", throwable);
	}
}
