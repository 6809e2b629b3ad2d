package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import h.d.b_2;

/**
 * Upload success handler. It only logs, and the result object is never read.
 */
class UploadPanoramaSuccessAction implements b_2<UploadDevicePanoramaResult> {

	final PanoramaManager	manager;

	UploadPanoramaSuccessAction(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(UploadDevicePanoramaResult uploadDevicePanoramaResult) {
		Log.d(PanoramaManager.TAG, "uploadPanorama(): upload success");
	}

}
