/*
 * Handles the return-to-live button in IpcVideoFragment2 by passing a NetworkPlayCallback to the
 * player view helper's confirmExit, so live playback is decided only after that step completes.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;

class ReturnToLiveClickListener2 implements View.OnClickListener {
    final IpcVideoFragment2 outer;

    ReturnToLiveClickListener2(IpcVideoFragment2 ipcVideoFragment2) {
        this.outer = ipcVideoFragment2;
    }

    @Override
    public void onClick(View view) {
        Log.w("IpcVideoFragment2", "onClick tvReturnToLiveFab");
        this.outer.playerFragment.viewHelper.confirmExit(new NetworkPlayCallback(this));
    }
}
