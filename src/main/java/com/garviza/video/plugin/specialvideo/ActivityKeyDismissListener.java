/*
 * Key listener for the loading dialog. A back key closes every cached activity through
 * AppCacheUtil.finishAll(), and the key event is never marked as handled.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.util.AppCacheUtil;

/**
 * 加载窗口按返回键时的处理
 */
class ActivityKeyDismissListener implements DialogInterface.OnKeyListener {
    final SpecialVideoActivity activity;

    ActivityKeyDismissListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("SpecialVideoActivity", "showloading erro !");
            AppCacheUtil.finishAll();
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs after finishAll().
        return false;
    }
}
