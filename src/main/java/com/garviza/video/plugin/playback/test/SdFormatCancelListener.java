/*
 * Dialog cancel listener that only saves a log line about the format-SD dialog being cancelled; it
 * changes no fragment state.
 */
package com.garviza.video.plugin.playback.test;

import android.content.DialogInterface;

import com.garviza.foundation.logger.Log;

class SdFormatCancelListener implements DialogInterface.OnCancelListener {
    final CloudSdFragment fragment;

    SdFormatCancelListener(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.save("IJKSdFragment", "onClickFormatSd, dialog onCancel");
    }
}
