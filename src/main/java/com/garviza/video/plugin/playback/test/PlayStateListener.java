/*
 * Player state listener for a network change observer that shows the mobile data prompt when the
 * player is prepared, and chooses between that prompt and a UI reset when it is released.
 */
package com.garviza.video.plugin.playback.test;

import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class PlayStateListener implements PlayerStateListener {
    final NetworkChangeObserver observer;

    PlayStateListener(NetworkChangeObserver networkChangeObserver) {
        observer = networkChangeObserver;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand plugin, Object data) {
        observer.fragment.showMobileDataPrompt();
    }

    @Override
    public void onPlayerReleased(DeviceCommand plugin, Object isHand) {
        // isHand must be an Integer: 0 shows the prompt again and any other value resets the UI;
        // null or another type throws.
        if (((Integer) isHand).intValue() == 0) {
            observer.fragment.showMobileDataPrompt();
        } else {
            observer.fragment.resetUi();
        }
    }
}
