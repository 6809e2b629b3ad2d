/*
 * Shows a toast that inserts tosContent into the localized voip_tos_not_agreed text, using the
 * application context. Any exception while showing it is swallowed, so exceptions never escape
 * run.
 */
package com.zendanor.video.remote;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

class VoipTosToastTask implements Runnable {
    final RemoteControlService.RemoteControlBinder parent;
    final String tosContent;

    VoipTosToastTask(RemoteControlService.RemoteControlBinder parent, String tosContent) {
        this.parent = parent;
        this.tosContent = tosContent;
    }

    @Override
    public void run() {
        try {
            Context context = VelravikApplication.getInstance().getApplicationContext();
            ToastUtil.showToast(context, String.format(Locale.getDefault(), context.getString(R.string.voip_tos_not_agreed), tosContent));
        } catch (Exception e) {
        }
    }
}
