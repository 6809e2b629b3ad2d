/*
 * Maps a failed code-request result onto the activity's UI, as a Runnable so it can be posted to
 * the UI thread. Three codes have their own branches. Every other code shows a feature error: the
 * get_hmscode_failed text followed by the code in parentheses, such as " (5)" for code 5.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;

class HmsCodeErrorRunnable implements Runnable {
    final SpecialVideoActivity activity;
    final int resultCode;

    HmsCodeErrorRunnable(SpecialVideoActivity specialVideoActivity, int resultCode) {
        this.activity = specialVideoActivity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // This code and -1006 both call dismiss2 first, then show either the update dialog or the
        // network error.
        if (resultCode == -1000) {
            this.activity.dismiss2();
            Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, not support");
            this.activity.showUpdateDialog();
        } else if (resultCode == -1006) {
            Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, net");
            this.activity.dismiss2();
            this.activity.onNetError();
        } else if (resultCode == -2006) {
            if (NetStateBaseUtil.isConnected()) {
                Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, exit now");
                this.activity.showFeatureError(this.activity.getString(R.string.get_hmscode_failed) + " (" + resultCode + ")");
                return;
            }
            Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, net");
            this.activity.dismiss2();
            this.activity.onNetError();
        } else {
            Log.i("SpecialVideoActivity", "initAccount, getHmsCode failed, exit now");
            this.activity.showFeatureError(this.activity.getString(R.string.get_hmscode_failed) + " (" + resultCode + ")");
        }
    }
}
