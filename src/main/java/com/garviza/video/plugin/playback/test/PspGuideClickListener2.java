/*
 * Opens a non-cancelable PSP guide dialog with an icon, title, message and acknowledgement button,
 * which PspGuideDismissListener closes on any button press.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.ActionDialog;

class PspGuideClickListener2 implements View.OnClickListener {
    final PspPointHelper panel;

    PspGuideClickListener2(PspPointHelper panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // With setCancelable(false), pressing the button is the way out of this dialog.
        ActionDialog.create(panel.fragment.getContext())
                .setCancelable(false)
                .setIcon(R.drawable.psp_guide_tip)
                .setPositiveText(R.string.know)
                .setMessage(R.string.psp_guide_detail)
                .setTitle(R.string.psp_guide)
                .setListener(new PspGuideDismissListener(this))
                .show();
    }
}
