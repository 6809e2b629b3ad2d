package com.garviza.video.plugin.four;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tos.TermsResultCallback;

/**
 * Records agreement for currentDevices.get(position) in checkedDevices. It hands the whole state
 * to the player once every position has reported.
 */
class SpecialVideoFourGDAgreementCallback implements TermsResultCallback {
    final SpecialVideoFourGDFragment fragment;
    final int position;

    SpecialVideoFourGDAgreementCallback(SpecialVideoFourGDFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(boolean isAgreed, String tosVersion, String effectVersion) {
        // On an empty effective version the device counts as not agreed.
        if (TextUtils.isEmpty(effectVersion)) {
            fragment.getActivity().runOnUiThread(new SpecialVideoFourGDAgreementFailedTask(this));
            isAgreed = false;
        }
        // The map is keyed by device id, so a repeated result for the same device overwrites the
        // earlier value.
        fragment.checkedDevices.put(fragment.currentDevices.get(position).getDeviceId(), isAgreed);
        Log.i("SpecialVideoFourGDFrag",
                "getDeviceId() =" + fragment.currentDevices.get(position).getDeviceId() + ",agreed=" + isAgreed + ",version=" + tosVersion + ",effectiveVersion=" + effectVersion);
        // once every device has reported its status, hand all states to the player
        if (allDevicesReported()) {
            fragment.splayer.applyDeviceStates(fragment.currentDevices,fragment.checkedDevices);
        }
    }

    private boolean allDevicesReported() {
        for (int i = 0; i < fragment.currentDevices.size(); i++) {
            if (!fragment.checkedDevices.containsKey(fragment.currentDevices.get(i).getDeviceId())) {
                return false;
            }
        }
        return true;
    }
}
