/*
 * OkHttp callback for the panorama image download. The body bytes go to
 * PanoramaDrawer.decodeAndSaveImage with the device's panorama directory and output path. The view
 * then gets the output path if that call returns true, and null on a network failure, a body read
 * error or a false result.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class ImageDownloadCallback implements Callback {

	final PanoramaDrawer	manager;

	ImageDownloadCallback(PanoramaDrawer manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		Log.e(PanoramaDrawer.TAG, "download(String imageUrl) :download failure", e);
		if (manager.panoramaView != null) {
			manager.panoramaView.onPathReady(null);
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Log.i(PanoramaDrawer.TAG, "download(String imageUrl) : download success ");
		byte[] bytes;
		try {
			// A failed body read goes through onFailure, so the view still gets null instead of
			// the exception escaping.
			bytes = response.body().bytes();
		} catch (IOException e) {
			onFailure(call, e);
			return;
		}
		// The directory and the output path are both derived from manager.deviceId, and the same
		// output path is reported to the view on success.
		boolean result = PanoramaDrawer.decodeAndSaveImage(manager.getPanoramaDirPath(manager.deviceId), manager.getOutputImagePath(manager.deviceId), bytes);
		if (!result) {
			if (manager.panoramaView != null) {
				manager.panoramaView.onPathReady(null);
			}
		} else {
			Log.d(PanoramaDrawer.TAG, "download(String imageUrl) : save success");
			if (manager.panoramaView != null) {
				manager.panoramaView.onPathReady(manager.getOutputImagePath(manager.deviceId));
			}
		}
	}
}
