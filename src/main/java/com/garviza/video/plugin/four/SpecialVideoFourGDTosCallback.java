/*
 * Receives the terms status for a device clicked in the GD fragment and picks one of three
 * outcomes. An empty effective version posts a failure task, an agreed device goes straight to the
 * status load, and any other result opens the terms dialog on the UI thread.
 */
package com.garviza.video.plugin.four;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tos.TermsResultCallback;

class SpecialVideoFourGDTosCallback implements TermsResultCallback {
    final com.garviza.video.plugin.c314.four.model.FourDeviceInfo item;
    final int position;
    final SpecialVideoFourGDDeviceClickListener outer;

    SpecialVideoFourGDTosCallback(SpecialVideoFourGDDeviceClickListener listener, int position, com.garviza.video.plugin.c314.four.model.FourDeviceInfo item) {
        outer = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onResult(boolean isAgreed, String tosVersion, String effectVersion) {
        // TextUtils.isEmpty treats null and an empty string alike, and both end the click here.
        if (TextUtils.isEmpty(effectVersion)) {
            Log.i("SpecialVideoFourGDFrag", "onTosStatus, effectiveVersion=null");
            outer.fragment.getActivity().runOnUiThread(new SpecialVideoFourGDTosFailedTask(this));
            return;
        }
        if(isAgreed){
            // This runs on whatever thread delivered the result; only the other two branches
            // switch to the UI thread.
            outer.fragment.showLoadingAndGetStatus(position, item);
        } else {
            outer.fragment.getActivity().runOnUiThread(new SpecialVideoFourGDTosSuccessTask(this, effectVersion));
        }
    }
}
