/*
 * Decides from the server's panorama result whether the local image can be reused or a new one
 * must be downloaded. An empty server MD5, or one equal to localMd5, reuses the local path built
 * from fileName, or reports null when there is none. Any other MD5 hands the image URL to
 * manager.downloadImage.
 */
package app.panorama;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;

import rx.functions.Action1;

class GetPanoramaPathAction implements Action1<GetDevicePanoramaResult> {

	final String			localMd5;

	final String			fileName;

	final PanoramaDrawer	manager;

	GetPanoramaPathAction(PanoramaDrawer manager, String localMd5, String fileName) {
		this.manager = manager;
		this.localMd5 = localMd5;
		this.fileName = fileName;
	}

	@Override
	public void call(GetDevicePanoramaResult getDevicePanoramaResult) {
		Log.d(PanoramaDrawer.TAG, "getPanoramaPath call " + getDevicePanoramaResult.toString());

		//根据本地MD5与服务端MD5判断是否需要下载
		if (TextUtils.isEmpty(getDevicePanoramaResult.getImageMd5()) || getDevicePanoramaResult.getImageMd5().equals(localMd5)) {
			Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download");
			if (manager.panoramaView != null) {
				// Null is reported when no local MD5 was passed in or the server gives no image
				// URL, even though the MD5 check passed.
				if (localMd5.equals("") || getDevicePanoramaResult.getImageUrl().isEmpty()) {
					Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 11111");
					manager.panoramaView.onPathReady(null);
				} else {
					Log.d(PanoramaDrawer.TAG, "getPanoramaPath not need download 2222");
					manager.panoramaView.onPathReady(manager.getOutputImagePath(fileName));
				}
			}
		} else {
			Log.d(PanoramaDrawer.TAG, "getPanoramaPath() need download and start download");
			// Reached only when the server MD5 is non-empty and differs from localMd5.
			manager.downloadImage(getDevicePanoramaResult.getImageUrl());
		}
	}
}
