package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.ActionDialog;

/**
 * The guide dialog is shown only when owner.isOwner is set, and clicks from anyone else do
 * nothing. The dialog cannot be cancelled and closes only through its button.
 */
class PspGuideClickListener implements View.OnClickListener {
    final PspPointHelper owner;

    PspGuideClickListener(PspPointHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.isOwner) {
            return;
        }
        ActionDialog.create(this.owner.fragment.getContext()).cancelable(false).image(R.drawable.psp_guide_tip).buttonText(
                R.string.know).content(R.string.psp_guide_detail).title(R.string.psp_guide).listener(
                new DialogDismissListener2(this)).show();
    }
}
