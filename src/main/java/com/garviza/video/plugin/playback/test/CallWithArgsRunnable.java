package com.garviza.video.plugin.playback.test;

/**
 * Holds the three ints so that onDateSelected can run later with them, in the same order.
 */
class CallWithArgsRunnable implements Runnable {
    final IpcCloudAndSdFragment target;
    final int firstArg;
    final int secondArg;
    final int thirdArg;

    CallWithArgsRunnable(IpcCloudAndSdFragment target, int firstArg, int secondArg, int thirdArg) {
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void run() {
        target.onDateSelected(firstArg, secondArg, thirdArg);
    }
}
