/*
 * Finishes the fragment's activity whenever the dialog it is attached to is dismissed, for
 * whatever reason.
 */
package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final WarnRecordFragment fragment;

    FinishOnDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismiss(DialogInterface dialog) {
        // Skipped once the fragment is detached and getActivity() returns null.
        if (this.fragment.getActivity() != null)
            this.fragment.getActivity().finish();
    }
}
