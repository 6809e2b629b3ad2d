package com.velravik.player.window;

/**
 * Shows that there is nothing to play over the player.
 */
class NoDataViewTask extends HintTask {

    NoDataViewTask(Attacher attacher) {
        super(attacher);
    }

    @Override
    public void run() {
        showHint().setText(com.velravik.player.R.string.player_no_data);
    }
}
