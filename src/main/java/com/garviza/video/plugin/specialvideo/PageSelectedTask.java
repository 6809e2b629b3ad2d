/*
 * Deferred page-selected notice: on completion it calls onPageSelected on the owner's player
 * fragment, or only logs when that fragment is null at that moment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class PageSelectedTask implements CompletionListener {
    final IpcVideoFragment2 owner;

    PageSelectedTask(IpcVideoFragment2 ipcVideoFragment2) {
        this.owner = ipcVideoFragment2;
    }

    @Override
    public void onComplete() {
        // The check is made when the callback fires, so a fragment removed in the meantime is
        // skipped.
        if (owner.playerFragment != null) {
            Log.w("IpcVideoFragment2", "onPageSelectedChange ijkPlayerFragment != null)");
            owner.playerFragment.onPageSelected();
        } else {
            Log.w("IpcVideoFragment2", "onPageSelectedChange ijkPlayerFragment == null)");
        }
    }
}
