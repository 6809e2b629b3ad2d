/*
 * Opens DevUnbindActivity when the unbind text is tapped, passing the deviceId that
 * DevAddByOtherActivity read from its start intent.
 */
package com.zendanor.video.account.activity;

import android.view.View;

class DevAddByOtherUnbindListener implements View.OnClickListener {

    final DevAddByOtherActivity activity;

    DevAddByOtherUnbindListener(DevAddByOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DevUnbindActivity.start(activity,activity.deviceId);
    }
}
