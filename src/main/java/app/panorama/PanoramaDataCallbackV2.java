/*
 * Filters device SDK messages for a panorama draw. Non-dana_data messages are ignored, and
 * dana_data frames rejected by isPanoramicData are logged and skipped. The rest go to parseFrame
 * with this callback's index.
 */
package app.panorama;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.constant.MsgType;

class PanoramaDataCallbackV2 implements OnPanoramaDataCallback {

	final int		index;

	final PanoramaDrawer	manager;

	PanoramaDataCallbackV2(PanoramaDrawer manager, int index) {
		this.manager = manager;
		this.index = index;
	}

	@Override
	public void onRecieve(String deviceId, MsgType type, byte[] bytes) {
		// Exceptions from the length log, the check or parseFrame are logged and dropped instead
		// of reaching the SDK.
		try {
			Log.d(PanoramaDrawer.TAG, "drawPanorama(): data " + bytes.length);
			if (type == MsgType.dana_data) {
				Log.d(PanoramaDrawer.TAG, "drawPanorama(): data type = MsgType.dana_data");
				if (!manager.isPanoramicData(bytes))
					Log.i(PanoramaDrawer.TAG, "not panoramic data, skip");
				else
					manager.parseFrame(deviceId, bytes, index);
			}
		} catch (Exception e) {
			Log.i(PanoramaDrawer.TAG, "dataCallback onReceive, e=", e);
		}
	}


}
