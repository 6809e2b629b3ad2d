package com.velravik.sdk.device;

import h.d.b_2;

/**
 * 计数触发器，每秒钟触发一次，清空每秒的包计数器
 */
class FrameCounterReset implements b_2<Long> {
    final VideoDispatcher dispatcher;

    FrameCounterReset(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Long aLong) {
        // Only the per-second count is reset, and totalFrameCount keeps growing.
        dispatcher.packetCountPerSecond = 0;
    }
}
