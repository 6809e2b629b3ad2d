/*
 * Hides the shared loading indicator when the back key reaches the dialog it is attached to. It
 * returns false, so the key is not consumed and the dialog still handles it.
 */
package com.garviza.video.plugin.four;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.util.AppCacheUtil;

class SpecialVideoFourKeyListener implements DialogInterface.OnKeyListener {
    final SpecialVideoFourFragment fragment;

    SpecialVideoFourKeyListener(SpecialVideoFourFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The key action is not checked, so both the press and the release of back call
        // dismissLoading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("SpecialVideoFourFrag", "showloading erro !");
            AppCacheUtil.dismissLoading();
        }
        return false;
    }
}
