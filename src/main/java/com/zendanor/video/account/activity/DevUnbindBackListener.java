/*
 * Routes the title bar back button through DevUnbindActivity.onBackPressed, so it follows the same
 * order as the system back key: page, then history, then exit.
 */
package com.zendanor.video.account.activity;

import android.view.View;

class DevUnbindBackListener implements View.OnClickListener {

    final DevUnbindActivity activity;

    DevUnbindBackListener(DevUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
