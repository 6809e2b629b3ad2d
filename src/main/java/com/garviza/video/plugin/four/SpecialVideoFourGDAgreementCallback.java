package com.garviza.video.plugin.four;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tos.TermsResultCallback;

/**
 * Records agreement for currentDevices.get(position) in checkedDevices. It hands the whole state
 * to the player once the last position reports.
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
        // On an empty effective version nothing is stored for this device, and this call never
        // reaches applyDeviceStates.
        if (TextUtils.isEmpty(effectVersion)) {
            fragment.getActivity().runOnUiThread(new SpecialVideoFourGDAgreementFailedTask(this));
            return;
        }
        // The map is keyed by device id, so a repeated result for the same device overwrites the
        // earlier value.
        fragment.checkedDevices.put(fragment.currentDevices.get(position).getDeviceId(), isAgreed);
        Log.i("SpecialVideoFourGDFrag",
                "getDeviceId() =" + fragment.currentDevices.get(position).getDeviceId() + ",agreed=" + isAgreed + ",version=" + tosVersion + ",effectiveVersion=" + effectVersion);
        // once the last device has reported its status, hand all states to the player
        if (position == fragment.currentDevices.size() - 1) {
            fragment.splayer.applyDeviceStates(fragment.currentDevices,fragment.checkedDevices);
        }
    }
}
