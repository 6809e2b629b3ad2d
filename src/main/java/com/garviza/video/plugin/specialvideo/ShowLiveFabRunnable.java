/*
 * A runnable that shows the return-to-live button unless videoPlayMode is 2, in which case the
 * button's visibility stays unchanged.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
class ShowLiveFabRunnable implements Runnable {
    final IpcVideoCommunicateListener holder;

    ShowLiveFabRunnable(IpcVideoCommunicateListener target) {
        holder = target;
    }

    @Override
    public void run() {
        if (holder.fragment.videoPlayMode != 2) {
            holder.fragment.tv_return_to_live_fab.setVisibility(View.VISIBLE);
        }
    }
}
