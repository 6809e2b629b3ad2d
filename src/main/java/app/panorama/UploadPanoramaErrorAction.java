package app.panorama;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

/**
 * Upload failures are only logged. Nothing is retried or shown.
 */
class UploadPanoramaErrorAction implements b_2<Throwable> {

	final PanoramaManager manager;

	UploadPanoramaErrorAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(Throwable throwable) {
		Log.e(PanoramaManager.TAG, "uploadPanorama(): upload failure", throwable);
	}
}
