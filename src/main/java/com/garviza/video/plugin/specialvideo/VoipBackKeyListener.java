/*
 * Key listener for a dialog that clears the app cache when back is pressed. It returns false, so
 * the dialog still handles the key itself.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zendanor.video.util.AppCacheUtil;

class VoipBackKeyListener implements DialogInterface.OnKeyListener {
    final VoipCallActivity activity;

    VoipBackKeyListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // onKey receives both key-down and key-up events, so clearAll can run twice for one press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppCacheUtil.clearAll();
        }
        return false;
    }
}
