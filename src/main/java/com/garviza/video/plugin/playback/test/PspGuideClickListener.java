/*
 * Shows the guide dialog when the tip view is tapped, but only if the owner's isOwner flag is set.
 * The dialog can't be cancelled by the user, so it closes only through DialogDismissListener2.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.ActionDialog;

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
        ActionDialog.create(this.owner.fragment.getContext()).setCancelable(false).setIcon(R.drawable.psp_guide_tip).setPositiveText(
                R.string.know).setMessage(R.string.psp_guide_detail).setTitle(R.string.psp_guide).setListener(
                new DialogDismissListener2(this)).show();
    }
}
