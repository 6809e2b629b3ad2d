package com.garviza.video.plugin.four;

import com.zendanor.video.agreement.tos.TosDialog;

/**
 * Shows the terms dialog for the tapped device on the UI thread once its terms are known to be
 * unaccepted.
 */
class SpecialVideoFourTosSuccessTask implements Runnable {
    final String effectiveVersion;
    final SpecialVideoFourTosCallback outer;

    SpecialVideoFourTosSuccessTask(SpecialVideoFourTosCallback callback, String effectiveVersion) {
        outer = callback;
        this.effectiveVersion = effectiveVersion;
    }

    @Override
    public void run() {
        SpecialVideoFourFragment fragment = outer.outer.fragment;
        TosDialog dialog = TosDialog.create(fragment.getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDevice(outer.item.device);
        dialog.setOnCancelListener(new SpecialVideoFourCancelListener(fragment, dialog));
        dialog.setTermsListener(new SpecialVideoFourTermsDialogListener(fragment, outer.item, effectiveVersion, outer.position)).show();
    }
}
