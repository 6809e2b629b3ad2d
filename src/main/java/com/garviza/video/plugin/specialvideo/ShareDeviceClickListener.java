package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.utils.device.ProductFeature;

class ShareDeviceClickListener implements View.OnClickListener {
    final IpcVideoFragment f;

    ShareDeviceClickListener(IpcVideoFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        f.tipCloseButton.setVisibility(View.GONE);
        // For shared devices the whole tip area closes. Otherwise the baby crying intro takes its
        // place. The close button is hidden in both cases.
        if (ProductFeature.get().isShareDevice()) {
            f.tipContainer.setVisibility(View.GONE);
        } else {
            f.showBabyCryingIntro();
        }
    }
}
