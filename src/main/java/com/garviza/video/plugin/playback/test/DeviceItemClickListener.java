/*
 * Click handler for a multi-channel device tile. It asks the activity's helper for the device's
 * terms status, passing whether the device belongs to the user, and TosStatusCallback acts on the
 * answer.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class DeviceItemClickListener implements View.OnClickListener {
    final IJKMutichanelActivity activity;
    final com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean item;
    final int position;
    DeviceItemClickListener(IJKMutichanelActivity ijkMutichanelActivity, com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean multiChannelBean, int position) {
        this.activity = ijkMutichanelActivity;
        this.item = multiChannelBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.activity.helper.checkTermsStatus(this.item.getDevice().getDeviceId(), this.item.getDevice().isMy(), new TosStatusCallback(this));
    }
}
