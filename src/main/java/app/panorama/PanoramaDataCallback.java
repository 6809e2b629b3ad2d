/*
 * Receives raw messages from the device SDK during a panorama draw. Only messages of type
 * dana_data that manager.isPanoramicData accepts go on to manager.parseFrame, tagged with the
 * index given at construction.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * 开始接收全景图像数据
 */
class PanoramaDataCallback implements OnPanoramaDataCallback {

	/**
	 * Passed unchanged to every parseFrame call made by this callback.
	 */
	final int index;

	final PanoramaDrawer manager;

	PanoramaDataCallback(PanoramaDrawer manager, int index) {
		this.manager = manager;
		this.index = index;
	}

	@Override
	public void onRecieve(String deviceId, MsgType type, byte[] bytes) {
		// Any Exception, including one from isPanoramicData or parseFrame, is logged and swallowed
		// rather than thrown back into the SDK callback.
		try {
			Log.d(PanoramaDrawer.TAG, "drawPanorama(): data " + bytes.length);
			if (type == MsgType.dana_data) {
				Log.d(PanoramaDrawer.TAG, "drawPanorama(): data type = MsgType.dana_data");
				if (!manager.isPanoramicData(bytes)) {
					Log.i(PanoramaDrawer.TAG, "not panoramic data, skip");
				} else {
					manager.parseFrame(deviceId, bytes, index);
				}
			}
		} catch (Exception e) {
			Log.i(PanoramaDrawer.TAG, "dataCallback onReceive, e=", e);
		}
	}


}
