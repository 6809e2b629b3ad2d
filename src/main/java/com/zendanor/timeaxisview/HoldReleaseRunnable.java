package com.zendanor.timeaxisview;

/**
 * Lets go of the ruler after the scroll's end that the finger's lift posted.
 */
class HoldReleaseRunnable implements Runnable {
    final RulerController controller;

    HoldReleaseRunnable(RulerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.held = false;
    }
}
