/*
 * Resets the portrait and landscape recording labels to the formatter's text for zero seconds,
 * which has no hour part and reads 00:00.
 */
package com.fenravio.libijkplayer.widget;

import com.fenravio.libijkplayer.util.RecordTimeFormatter;

/**
 * Starts the shown recording time at zero.
 */
class RecordStartRunnable implements Runnable {
    final VideoPlayer player;

    RecordStartRunnable(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        String zero = RecordTimeFormatter.format(0);
        player.recordTimeText.setText(zero);
        player.recordTimeLandText.setText(zero);
    }
}
