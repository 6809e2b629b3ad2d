/*
 * Names each thread it creates with AudioDispatcher's TAG, a '#' and a counter starting at 0,
 * giving TAG#0, TAG#1 and so on.
 */
package com.velravik.sdk.device;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程工厂，用来创建音频任务线程池。
 */
final class AudioThreadFactory implements ThreadFactory {

    private AtomicInteger threadCount = new AtomicInteger(0);

    @NonNull
    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, AudioDispatcher.TAG + "#" + threadCount.getAndIncrement());
    }
}
