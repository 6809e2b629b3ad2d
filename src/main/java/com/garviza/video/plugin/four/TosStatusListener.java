/*
 * Handles the terms-of-service result for one device picked in the four-view fragment. An empty
 * version posts a retry task to the UI thread. A refusal posts a retry-play task carrying that
 * version. Agreement recomputes the check state of every entry in fragment.fourDeviceInfos and
 * then refreshes the device list adapter with it.
 */
package com.garviza.video.plugin.four;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.four.model.FourDeviceInfo;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.zendanor.video.tos.TermsResultCallback;

class TosStatusListener implements TermsResultCallback {

    final SpecialVideoFourGDFragment fragment;
    final String deviceId;
    final int index;

    TosStatusListener(SpecialVideoFourGDFragment fragment, String deviceId, int index) {
        this.fragment = fragment;
        this.deviceId = deviceId;
        this.index = index;
    }

    @Override
    public void onResult(boolean agree, String agreedVer, String version) {
        // A null or empty version counts as a failed terms lookup. The retry is posted and the
        // device list is left untouched.
        if (TextUtils.isEmpty(version)) {
            Log.i("SpecialVideoFourGDFrag", "onTosStatus, effectiveVersion=null");
            fragment.getActivity().runOnUiThread(new SpecialVideoFourGDRetryTosFailedTask(this));
            return;
        }
        // Only this branch changes views directly; the other two outcomes post their work through
        // runOnUiThread.
        if (agree) {
            Log.i("SpecialVideoFourGDFrag", "onSingleClick : id :" + deviceId);
            // Cleared first, so after the loop replacedDeviceId holds the picked id only when that
            // device is already on screen.
            fragment.replacedDeviceId = null;
            for (int i = 0; i < fragment.fourDeviceInfos.size(); i++) {
                FourDeviceInfo fourDeviceInfo = fragment.fourDeviceInfos.get(i);
                // For the picked device, being on screen means CHECKED, and its non-empty alias
                // becomes the landscape title. Off screen, it becomes UNCHECK if online or
                // NOT_CHECK if offline. A null deviceId matches no entry, so every entry takes the
                // other branch.
                if (deviceId != null && deviceId.equals(fourDeviceInfo.device.getDeviceId())) {
                    if (fragment.containsDevice(deviceId)) {
                        Log.i("SpecialVideoFourGDFrag", "isInScreen(id) : true :" + deviceId);
                        fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_CHECKED;
                        fragment.replacedDeviceId = deviceId;
                        if (!TextUtils.isEmpty(fourDeviceInfo.device.getAlias())) {
                            fragment.tvLandTitle.setText(fourDeviceInfo.device.getAlias());
                        }
                    } else {
                        if (fourDeviceInfo.device.getOnlineType() == OnlineType.ONLINE) {
                            Log.i("SpecialVideoFourGDFrag", "isInScreen==false:" + fourDeviceInfo.device.getDeviceId());
                            fragment.replacedDeviceId = null;
                            fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_UNCHECK;
                        } else {
                            Log.i("SpecialVideoFourGDFrag", "isInScreen==false  " + fourDeviceInfo.device.getDeviceId());
                            fragment.replacedDeviceId = null;
                            fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;
                        }
                    }
                } else {
                    // For every other device, being on screen means NOT_CHECK. For example, with
                    // picked A and B both on screen and online C off screen, the results are A
                    // CHECKED, B NOT_CHECK and C UNCHECK.
                    if (fragment.containsDevice(fourDeviceInfo.device.getDeviceId())) {
                        Log.i("SpecialVideoFourGDFrag", "isInScreen(fourDeviceInfos.get(i).device.getDeviceId( :" + fourDeviceInfo.device.getDeviceId());
                        fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;
                    } else {
                        if (fourDeviceInfo.device.getOnlineType() == OnlineType.ONLINE) {
                            Log.i("SpecialVideoFourGDFrag", "fourDeviceInfos.get(i).device.getOnlineType() == ONLINE:" + fourDeviceInfo.device.getDeviceId());
                            fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_UNCHECK;
                        } else {
                            Log.i("SpecialVideoFourGDFrag", "fourDeviceInfos.get(i).device.getOnlineType()==false  " + fourDeviceInfo.device.getDeviceId());
                            fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;
                        }

                    }
                }
            }
            // The adapter gets the whole updated list once, after every entry's state has been
            // set.
            fragment.deviceListAdapter.setData(fragment.fourDeviceInfos);
        } else
            fragment.getActivity().runOnUiThread(new SpecialVideoFourGDRetryPlayTask(this, version));
    }
}
