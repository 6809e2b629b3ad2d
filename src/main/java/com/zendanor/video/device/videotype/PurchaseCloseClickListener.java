package com.zendanor.video.device.videotype;

import android.view.View;

/**
 * The close mark of the purchase dialog; as on the alarm page, it does nothing more.
 */
class PurchaseCloseClickListener implements View.OnClickListener {
    final CloudAndSdFragment fragment;

    PurchaseCloseClickListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
