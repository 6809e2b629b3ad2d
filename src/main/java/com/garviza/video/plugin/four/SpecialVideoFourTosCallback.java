/*
 * Receives the terms status for a device clicked in the fragment without GD. An empty effective
 * version posts TosInfoFailedTask, an agreed device goes straight to the status load, and
 * otherwise the terms dialog opens on the UI thread.
 */
package com.garviza.video.plugin.four;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tos.TermsResultCallback;

class SpecialVideoFourTosCallback implements TermsResultCallback {
    final com.garviza.video.plugin.c314.four.model.FourDeviceInfo item;
    final int position;
    final SpecialVideoFourDeviceClickListener outer;

    SpecialVideoFourTosCallback(SpecialVideoFourDeviceClickListener listener, int position, com.garviza.video.plugin.c314.four.model.FourDeviceInfo item) {
        outer = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onResult(boolean isAgreed, String tosVersion, String effectVersion) {
        // Both null and an empty string end the click here, with TosInfoFailedTask posted to the
        // UI thread.
        if (TextUtils.isEmpty(effectVersion)) {
            Log.i("SpecialVideoFourFrag", "onTosStatus, effectiveVersion=null");
            outer.fragment.getActivity().runOnUiThread(new TosInfoFailedTask(this));
            return;
        }
        if(isAgreed){
            // This runs on whatever thread delivered the result; only the other two branches
            // switch to the UI thread.
            outer.fragment.showLoadingAndGetStatus(position, item);
        } else {
            outer.fragment.getActivity().runOnUiThread(new SpecialVideoFourTosSuccessTask(this, effectVersion));
        }
    }
}
