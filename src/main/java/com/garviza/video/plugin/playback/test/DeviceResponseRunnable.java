/*
 * Applies a device command's response to the player fragment, choosing the work by command type.
 * It can show a toast, store and show video quality, record the flip state, move the PTZ position
 * or set the HDR icon. The response type depends on the command: Integer for quality and sensor
 * mode, FlipType for flip and PtzPositionResponse for direction. The command and response are
 * captured at construction, and run() writes the fragment's fields and views directly.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;
import android.content.SharedPreferences;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;

class DeviceResponseRunnable implements Runnable {

    final IJKPlayerFragment fragment;
    final DeviceCommand command;
    final Object response;

    DeviceResponseRunnable(IJKPlayerFragment fragment, DeviceCommand command, Object response) {
        this.fragment = fragment;
        this.command = command;
        this.response = response;
    }

    @Override
    public void run() {
        switch (command) {
            case SET_AUTO_UPDATE: {
                    ToastUtil.show(fragment.getActivity(), R.string.set_success);
                    break;
            }
            case SET_QUALITY:
                // The cast throws ClassCastException if the response is not an Integer, because no
                // type check guards this case.
                int qualityValue = (Integer) response;
                fragment.smartQualityEnabled = true;
                // Only values above 40 update the bitrate icon and save the quality in the
                // VIDEO_CONFIG preferences under the device key. A value of 40 or below only turns
                // smart quality on. apply() writes the preference asynchronously.
                if (qualityValue > 40) {
                    fragment.viewHelper.updateBitrateIcon(qualityValue);
                    SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt(DeviceIdUtil.getDeviceKey(fragment.deviceId), qualityValue);
                    editor.apply();
                }
                break;
            case GET_QUALITY:
                // The fetched quality is first recorded as the device's default in DeviceCommands,
                // then shown on the bitrate icon.
                DeviceCommands.setVideoQualityDefault(fragment.deviceId, (Integer) response);
                fragment.viewHelper.updateBitrateIcon((Integer) response);
                break;
            case GET_FILP:
                // The flip state is kept on the fragment and, when the device is in the cache,
                // copied onto the cached Device so later readers of that object see it.
                fragment.flipType = (FlipType) response;
                Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
                if (device != null) {
                    device.currentFlipState = fragment.flipType;
                }
                break;
            case GET_DEVICE_DIRECTION:
                // A response of the wrong type is logged and dropped, and the PTZ position stays
                // as it was.
                if (!(response instanceof PtzPositionResponse)) {
                    Log.e(fragment.tag, "GET_DEVICE_DIRECTION, response class not correct");
                    return;
                }
                fragment.updatePtzPosition((PtzPositionResponse) response);
                break;
            case GET_SENSOR_MODE: {
                if (response instanceof Integer) {
                    Log.d(fragment.tag, "get sensor mode success=" + response);
                    fragment.hdrStatus = (Integer) response;
                    // Status 1 sets the HDR image and status 2 the auto-HDR image, and both call
                    // setHdrIconVisible(false) and return early. Any other value falls through to
                    // setHdrIconVisible(true) without changing the image. A non-Integer response
                    // changes nothing.
                    switch (fragment.hdrStatus) {
                        case 1:
                            fragment.binding.hdrIcon.setImageResource(R.drawable.icon_hdr);
                            fragment.setHdrIconVisible(false);
                            return;
                        case 2:
                            fragment.binding.hdrIcon.setImageResource(R.drawable.ic_hdr_auto);
                            fragment.setHdrIconVisible(false);
                            return;
                    }
                    fragment.setHdrIconVisible(true);
                }
            }
        }
    }
}
