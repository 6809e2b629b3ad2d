/*
 * Names each thread it creates with VideoDispatcher's TAG, a '#' and a counter starting at 0,
 * giving TAG#0, TAG#1 and so on.
 */
package com.velravik.sdk.device;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程工厂，用来创建视频帧包分发线程池。
 */
final class VideoThreadFactory implements ThreadFactory {

    private AtomicInteger threadCount = new AtomicInteger(0);

    @NonNull
    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, VideoDispatcher.TAG + "#" + threadCount.getAndIncrement());
    }
}
