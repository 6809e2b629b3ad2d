/*
 * Receives the result of the openVmall request made by DecorateClickListener: a failure is logged
 * and, if the fragment still has an activity, a retry toast is posted to the UI thread; a success
 * is only logged.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VmallCallback implements ICallback {
    final DecorateClickListener owner;

    VmallCallback(DecorateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        Log.e("SmarthomeManager2", "openVmall onFailure : i : " + code + " s: " + message + " s1 : " + response);
        // A detached fragment has no activity to post to, so no toast is shown.
        if (owner.fragment.getActivity() == null) {
            return;
        }
        owner.fragment.getActivity().runOnUiThread(new ShowRetryToastTask(this));
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.i("SmarthomeManager2", "openVmall :  s: " + message + " s1 : " + response);
    }
}
