package app.panorama;

import com.garviza.foundation.logger.Log;

import e.V;
import e.n;
import e.o;

import java.io.IOException;

/**
 * Single-view download callback. Only panoramaView is told, and it gets null on any failure.
 */
class ImageDownloadCallback implements o {

	final PanoramaManager	manager;

	ImageDownloadCallback(PanoramaManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(n call, IOException e) {
		Log.e(PanoramaManager.TAG, "download(String imageUrl) :download failure", e);
		if (manager.panoramaView != null) {
			manager.panoramaView.onResult(null);
		}
	}

	@Override
	public void onResponse(n call, V response) throws IOException {
		Log.i(PanoramaManager.TAG, "download(String imageUrl) : download success ");
		// A false save result is reported exactly like a network failure.
		boolean result = PanoramaManager.decodeAndSaveImage(manager.getPanoramaDirPath(manager.deviceId), manager.getOutputImagePath(manager.deviceId), response.a().bytes());
		if (!result) {
			if (manager.panoramaView != null) {
				manager.panoramaView.onResult(null);
			}
		} else {
			Log.d(PanoramaManager.TAG, "download(String imageUrl) : save success");
			if (manager.panoramaView != null) {
				manager.panoramaView.onResult(manager.getOutputImagePath(manager.deviceId));
			}
		}
	}
}
