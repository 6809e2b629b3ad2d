/*
 * Connects a RockerView joystick to the player fragment: each reported direction is logged and
 * passed to changeDeviceDirection, and the end of a gesture is logged and passed to
 * onChangeDirectionFinish. The start of a gesture is ignored.
 */
package com.garviza.video.plugin.playback.test;

import com.fenravio.libijkplayer.widget.RockerView;

class PlayerRockerListener implements RockerView.RockerListener {
    final IJKPlayerFragment fragment;

    PlayerRockerListener(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDirection(RockerView.RockerDirection rockerDirection) {
        com.garviza.foundation.logger.Log.w(fragment.tag, "rockerview direction =" + rockerDirection);
        fragment.changeDeviceDirection(rockerDirection);

    }

    @Override
    public void onFinish() {
        com.garviza.foundation.logger.Log.w(fragment.tag, "rockerview onFinish ");
        fragment.onChangeDirectionFinish();
    }
}
