/*
 * Handles a tip-dialog button by dismissing the dialog and then finishing the host activity.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.tip.TipDialog;

class DismissTipCallback implements TipDialog.OnButtonClickListener {
    final WarnRecordFragment fragment;

    DismissTipCallback(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        dialog.dismiss();
        // getActivity() is null once the fragment is detached; in that case only the dialog is
        // dismissed.
        if (this.fragment.getActivity() != null)
            this.fragment.getActivity().finish();
    }
}
