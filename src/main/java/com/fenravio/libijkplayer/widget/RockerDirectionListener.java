/*
 * Forwards RockerView joystick events to the VideoPlayer. Each direction goes to
 * handleRockerDirection and the end of a gesture goes to onChangeDirectionFinish; both are logged
 * first. onStart is ignored.
 */
package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;

class RockerDirectionListener implements RockerView.RockerListener {
    final VideoPlayer player;

    RockerDirectionListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        Log.w("VideoPlayer", "rockerview onFinish ");
        player.onChangeDirectionFinish();
    }

    @Override
    public void onDirection(RockerView.RockerDirection rockerDirection) {
        Log.w("VideoPlayer", "rockerview direction =" + rockerDirection);
        player.handleRockerDirection(rockerDirection);
    }
}
