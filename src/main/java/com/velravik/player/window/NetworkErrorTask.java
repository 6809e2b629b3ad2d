package com.velravik.player.window;

/**
 * Shows the network error over the player.
 */
class NetworkErrorTask extends HintTask {

    NetworkErrorTask(Attacher attacher) {
        super(attacher);
    }

    @Override
    public void run() {
        showHint().setText(com.velravik.player.R.string.player_network_error);
    }
}
