/*
 * Click handler that slides the cloud/SD panel and the first timeline switch out, passing false
 * where the open handler passes true. The second switch is shown only when
 * TimelineAnimationListener sees the switch's slide end.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.util.ViewAnimUtil;

class TimelineCloseClickListener implements View.OnClickListener {

    /**
     * Not private, because TimelineAnimationListener reaches the binding through this field.
     */
    final IpcVideoFragment2 owner;

    TimelineCloseClickListener(IpcVideoFragment2 ipcVideoFragment2) {
        owner = ipcVideoFragment2;
    }

    @Override
    public void onClick(View view) {
        Log.i("IpcVideoFragment2", "imgTimelineSwitch1：close ");
        ViewAnimUtil.slideView(owner.getContext(), owner.binding.rlCloudSdFragment, false, 2);
        ViewAnimUtil.slideViewWithListener(owner.getContext(), owner.binding.imgTimelineSwitch1, false, 2, new TimelineAnimationListener(this));
    }
}
