package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;

/**
 * Receives the panorama picture data that the device sends on the extend-data channel.
 */
public interface OnPanoramaDataCallback extends OnExtendDataCallback {
}
