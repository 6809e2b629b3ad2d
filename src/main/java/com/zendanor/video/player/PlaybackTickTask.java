package com.zendanor.video.player;

import com.velravik.player.listener.PlayState;

import java.util.TimerTask;

/**
 * Counts elapsed seconds and reports them to the state listener as running.
 */
class PlaybackTickTask extends TimerTask {
    final BasePlayer owner;

    PlaybackTickTask(BasePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Incremented first, so the first RUNNING report carries 1, not 0.
        owner.tickCount++;
        owner.stateListener.onStateChanged(PlayState.RUNNING, owner.tickCount, "");
    }
}
