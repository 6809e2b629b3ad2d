/*
 * On each one-second tick, zeroes VideoDispatcher's packetCountPerSecond so it counts only packets
 * received since the previous tick.
 */
package com.velravik.sdk.device;

import rx.functions.Action1;

/**
 * 计数触发器，每秒钟触发一次，清空每秒的包计数器
 */
class FrameCounterReset implements Action1<Long> {
    final VideoDispatcher dispatcher;

    FrameCounterReset(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Long aLong) {
        dispatcher.packetCountPerSecond = 0;
    }
}
