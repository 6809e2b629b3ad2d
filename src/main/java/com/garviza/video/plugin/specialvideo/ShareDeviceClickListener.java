/*
 * On click, always hides the tip close button first. It then hides the whole tip container when
 * ProductFeature reports a shared device, and otherwise calls showBabyCryingIntro on the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.utils.device.ProductFeature;

class ShareDeviceClickListener implements View.OnClickListener {
    final IpcVideoFragment fragment;

    ShareDeviceClickListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipCloseButton.setVisibility(View.GONE);
        if (ProductFeature.get().isShareDevice()) {
            fragment.tipContainer.setVisibility(View.GONE);
        } else {
            fragment.showBabyCryingIntro();
        }
    }
}
