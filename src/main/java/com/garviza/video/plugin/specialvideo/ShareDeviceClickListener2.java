/*
 * Click handler that always hides the controller popup first. For a shared device it then hides
 * the given layout and stops. Otherwise it shows the baby-crying tip.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;

import com.velravik.sdk.utils.device.ProductFeature;

class ShareDeviceClickListener2 implements View.OnClickListener {

    private final SpecialVideoFragment2 fragment;
    private final FrameLayout layout;

    ShareDeviceClickListener2(SpecialVideoFragment2 fragment, FrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        fragment.mPlayerControllerView.hidePopup();
        if (ProductFeature.get().isShareDevice()) {
            layout.setVisibility(View.GONE);
            return;
        }
        fragment.showBabyCryingTip();
    }
}
