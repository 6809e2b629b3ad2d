package com.fenravio.libijkplayer.widget;

import android.content.res.Configuration;

import com.fenravio.libijkplayer.util.CoverAnimator;

/**
 * Reports a saved capture to the player's callback and, in landscape, shows the thumbnail cover
 * animation.
 */
class CaptureResultNotifyTask implements Runnable {
    final CaptureAndNotifyTask task;

    CaptureResultNotifyTask(CaptureAndNotifyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.player.playCallback != null) {
            // The first argument is -2 when the orientation is landscape and 0 otherwise, and the
            // bitmap and path come from the capture task.
            this.task.player.playCallback.onSnapshotTaken(this.task.player.orientation == Configuration.ORIENTATION_LANDSCAPE ? -2 : 0, this.task.bitmap, this.task.path);
        }

        // Portrait captures stop after the callback, and only landscape runs the cover layout with
        // the capture thumb and tip views.
        if (this.task.player.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CoverAnimator.showCoverLayout(this.task.bitmap, this.task.player.viewContext, this.task.player.captureThumbView, this.task.player.captureThumbImage, this.task.player.captureTipText, this.task.player.orientation, this.task.path);
        }
    }
}
