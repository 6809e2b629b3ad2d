/*
 * Posted by VideoPreparedListener 500 ms after prepare; when run, it sends control command 0 to
 * the player's playCallback.
 */
package com.fenravio.libijkplayer.widget;

class PlayerDelayRunnable implements Runnable {
    final VideoPreparedListener owner;

    PlayerDelayRunnable(VideoPreparedListener videoPreparedListener) {
        owner = videoPreparedListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        owner.player.playCallback.onControlCommand(0);
    }
}
