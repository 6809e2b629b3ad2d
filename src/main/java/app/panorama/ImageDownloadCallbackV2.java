/*
 * Same download handling as ImageDownloadCallback, but every outcome is mirrored to panView
 * through setHint as well as to panoramaView. On success both get the saved output path; on a
 * network failure, a body read error or a failed save both get null.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class ImageDownloadCallbackV2 implements Callback {

	final PanoramaDrawer	manager;

	ImageDownloadCallbackV2(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Log.e(PanoramaDrawer.TAG, "download(String imageUrl) :download failure", e);
		if (manager.panoramaView != null) {
			manager.panoramaView.onPathReady(null);
		}
		if (manager.panView != null) {
			manager.panView.setHint(null);
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Log.i(PanoramaDrawer.TAG, "download(String imageUrl) : download success ");
		boolean result;
		try {
			// Body read and save share one try, so any IOException raised in this statement is
			// routed to onFailure, which clears both views.
			result = PanoramaDrawer.decodeAndSaveImage(manager.getPanoramaDirPath(manager.deviceId), manager.getOutputImagePath(manager.deviceId), response.body().bytes());
		} catch (IOException e) {
			onFailure(call, e);
			return;
		}
		// A false result from the save gives both views null, matching what onFailure does.
		if (!result) {
			if (manager.panoramaView != null) {
				manager.panoramaView.onPathReady(null);
			}
			if (manager.panView != null) {
				manager.panView.setHint(null);
			}
		} else {
			Log.d(PanoramaDrawer.TAG, "download(String imageUrl) : save success");
			if (manager.panoramaView != null) {
				manager.panoramaView.onPathReady(manager.getOutputImagePath(manager.deviceId));
			}
			if (manager.panView != null) {
				manager.panView.setHint(manager.getOutputImagePath(manager.deviceId));
			}
		}
	}
}
