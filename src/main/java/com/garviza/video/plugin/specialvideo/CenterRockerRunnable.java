/*
 * Deferred step that sends the centre direction to the device through the fragment's vertical
 * rocker view. SpecialRockerListener posts it when a gesture ends too soon after it started.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.widget.RockerView;

class CenterRockerRunnable implements Runnable {
    final SpecialRockerListener owner;

    CenterRockerRunnable(SpecialRockerListener specialRockerListener) {
        this.owner = specialRockerListener;
    }

    @Override
    public void run() {
        Log.i("SpecialVideoFragment", "verticalRockerView onFinish:  postDelayed: DIRECTION_CENTER");
        this.owner.fragment.verticalRockerView.sendDirection(this.owner.fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
    }
}
