/*
 * Runnable that asks the presenter, through the owning PtzRockerListener's fragment, to set the
 * device direction for sSavedPath to DIRECTION_CENTER, then logs it.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.widget.RockerView;

class RockerCenterReset implements Runnable {
    final PtzRockerListener host;

    RockerCenterReset(final PtzRockerListener ptzRockerListener) {
        this.host = ptzRockerListener;
    }

    @Override
    public void run() {
        this.host.fragment.presenter.changeDirection(this.host.fragment.sSavedPath, RockerView.RockerDirection.DIRECTION_CENTER);
        Log.i(VideoControlFragment.TAG, "rockerView onFinish:  postDelayed: DIRECTION_CENTER");
    }
}
