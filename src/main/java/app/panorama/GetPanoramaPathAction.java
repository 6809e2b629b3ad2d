package app.panorama;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;

import h.d.b_2;

/**
 * Reports the cached image, or starts a download when the server MD5 differs from localMd5.
 */
class GetPanoramaPathAction implements b_2<GetDevicePanoramaResult> {

	final String			localMd5;

	final String			fileName;

	final PanoramaManager	manager;

	GetPanoramaPathAction(PanoramaManager manager, String localMd5, String fileName) {
		this.manager = manager;
		this.localMd5 = localMd5;
		this.fileName = fileName;
	}

	@Override
	public void call(GetDevicePanoramaResult getDevicePanoramaResult) {
		Log.d(PanoramaManager.TAG, "getPanoramaPath call " + getDevicePanoramaResult.toString());

		//根据本地MD5与服务端MD5判断是否需要下载
		if (TextUtils.isEmpty(getDevicePanoramaResult.getImageMd5()) || getDevicePanoramaResult.getImageMd5().equals(localMd5)) {
			Log.d(PanoramaManager.TAG, "getPanoramaPath not need download");
			if (manager.panoramaView != null) {
				// Even with no download, an empty localMd5 or empty image URL reports null.
				// Otherwise the cached path for fileName is reported.
				if (localMd5.equals("") || getDevicePanoramaResult.getImageUrl().isEmpty()) {
					Log.d(PanoramaManager.TAG, "getPanoramaPath not need download 11111");
					manager.panoramaView.onResult(null);
				} else {
					Log.d(PanoramaManager.TAG, "getPanoramaPath not need download 2222");
					manager.panoramaView.onResult(manager.getOutputImagePath(fileName));
				}
			}
		} else {
			Log.d(PanoramaManager.TAG, "getPanoramaPath() need download and start download");
			manager.downloadImage(getDevicePanoramaResult.getImageUrl());
		}
	}
}
