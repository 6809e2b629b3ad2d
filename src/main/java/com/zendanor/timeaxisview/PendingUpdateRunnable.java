package com.zendanor.timeaxisview;

/**
 * Shows the entries that were set before the axis had a height.
 */
class PendingUpdateRunnable implements Runnable {
    final VideoTimeAxisView owner;

    PendingUpdateRunnable(VideoTimeAxisView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyPendingItems();
    }
}
