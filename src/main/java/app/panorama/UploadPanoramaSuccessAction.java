/*
 * Logs a successful panorama upload and ignores the returned UploadDevicePanoramaResult, so
 * nothing from the server reply reaches the drawer or its views.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import rx.functions.Action1;

class UploadPanoramaSuccessAction implements Action1<UploadDevicePanoramaResult> {

	final PanoramaDrawer	manager;

	UploadPanoramaSuccessAction(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void call(UploadDevicePanoramaResult uploadDevicePanoramaResult) {
		Log.d(PanoramaDrawer.TAG, "uploadPanorama(): upload success");
	}

}
