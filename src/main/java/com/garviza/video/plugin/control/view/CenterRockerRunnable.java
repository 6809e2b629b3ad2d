/*
 * Runnable that reports the rocker as centered: when run it passes the DirectionListener's device
 * and DIRECTION_CENTER to the pane's event callback.
 */
package com.garviza.video.plugin.control.view;

import com.fenravio.libijkplayer.widget.RockerView;

class CenterRockerRunnable implements Runnable {
    final DirectionListener directionListener;

    CenterRockerRunnable(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback is read at run time and skipped when null.
        if (this.directionListener.pane.eventCallback != null) {
            this.directionListener.pane.eventCallback.onRockerMove(this.directionListener.device, RockerView.RockerDirection.DIRECTION_CENTER);
        }
    }
}
