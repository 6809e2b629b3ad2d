package com.zendanor.timeaxisview;

import java.util.LinkedList;

/**
 * Tells the scroll-end listener which video blocks are nearest once the axis stopped.
 */
class TouchUpRunnable implements Runnable {
    final VideoTimeAxisView owner;
    final LinkedList<RulerController.VideoBlock> blocks;

    TouchUpRunnable(VideoTimeAxisView owner, LinkedList<RulerController.VideoBlock> blocks) {
        this.owner = owner;
        this.blocks = blocks;
    }

    @Override
    public void run() {
        if (owner.scrollEndListener != null) {
            owner.scrollEndListener.onScrollEnd(blocks);
        }
    }
}
