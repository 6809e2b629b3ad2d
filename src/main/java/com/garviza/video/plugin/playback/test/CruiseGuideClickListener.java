/*
 * Opens a non-cancelable cruise guide dialog with an icon, title, message and acknowledgement
 * button, which SdGuideDismissListener closes.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.ActionDialog;

class CruiseGuideClickListener implements View.OnClickListener {
    final PspPointHelper panel;

    CruiseGuideClickListener(PspPointHelper panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Because the dialog cannot be cancelled, pressing its button is the way to close it.
        ActionDialog.create(panel.fragment.getContext())
                .setCancelable(false)
                .setIcon(R.drawable.cruise_guide_tip)
                .setPositiveText(R.string.know)
                .setMessage(R.string.cruise_guide_detail)
                .setTitle(R.string.curise_guide)
                .setListener(new SdGuideDismissListener(this))
                .show();
    }
}
