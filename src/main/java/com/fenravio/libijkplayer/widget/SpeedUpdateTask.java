package com.fenravio.libijkplayer.widget;

/**
 * Refreshes the speed label and voice control after an SD play request.
 */
class SpeedUpdateTask implements Runnable {
    final SdVideoPlayTask task;

    SpeedUpdateTask(SdVideoPlayTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        // Voice is enabled only at exactly 1x. At 2x or 4x it is disabled.
        if (this.task.player.sdSpeed != 1) {
            this.task.player.setVioceEnable(false);
        } else {
            this.task.player.setVioceEnable(true);
        }

        // The label shows sdSpeed with an "x" suffix, for example "4x".
        this.task.player.speedText.setText(this.task.player.sdSpeed + "x");
    }
}
