package com.zendanor.video.device.videotype;

import android.view.View;

/**
 * The "open cloud" link of the expired-cloud tip opens the purchase dialog.
 */
class GoToOpenCloudClickListener implements View.OnClickListener {
    final CloudAndSdFragment fragment;

    GoToOpenCloudClickListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showOpenCloudDialog();
    }
}
