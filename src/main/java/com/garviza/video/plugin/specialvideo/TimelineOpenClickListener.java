/*
 * Reverses the close handler. It hides the second switch image at once, then slides the cloud/SD
 * panel and the first switch back in with the same arguments but true for direction. No end
 * listener is needed, because nothing waits for the slide to finish.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.util.ViewAnimUtil;

class TimelineOpenClickListener implements View.OnClickListener {

    private final IpcVideoFragment2 owner;

    TimelineOpenClickListener(IpcVideoFragment2 ipcVideoFragment2) {
        owner = ipcVideoFragment2;
    }

    @Override
    public void onClick(View view) {
        Log.i("IpcVideoFragment2", "imgTimelineSwitch1：open ");
        owner.binding.imgTimelineSwitch2.setVisibility(View.GONE);
        ViewAnimUtil.slideView(owner.getContext(), owner.binding.rlCloudSdFragment, true, 2);
        ViewAnimUtil.slideView(owner.getContext(), owner.binding.imgTimelineSwitch1, true, 2);
    }
}
