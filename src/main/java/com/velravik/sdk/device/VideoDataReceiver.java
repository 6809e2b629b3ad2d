/*
 * Handles each native video frame: bumps VideoDispatcher's per-second and total packet counters,
 * and queues the frame for the shared PacketDispatchTask only while the callback map holds at
 * least one key. The single-thread executor and that task are created lazily on the first such
 * frame and reused afterwards.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.concurrent.Executors;

/**
 * 接收视频数据帧
 */
class VideoDataReceiver implements OnVideoDataCallback {
    final VideoDispatcher dispatcher;

    VideoDataReceiver(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onRecieve(String imageNum, String devId, MsgType type, AvData data) {
        //开始帧计数器计时
        dispatcher.startFrameCounting();
        //每秒钟的帧包数也增加一个
        dispatcher.packetCountPerSecond += 1;
        //总帧包也增加一个
        dispatcher.totalFrameCount += 1;

        if (dispatcher.callbacksByKey != null && !dispatcher.callbacksByKey.isEmpty()) {
            //初始化后台线程
            if (dispatcher.executor == null) {
                dispatcher.executor = Executors.newSingleThreadExecutor(VideoDispatcher.threadFactory);
            }

            //初始化packet转发任务，所有订阅者共享，运行于executor
            if (dispatcher.packetPump == null) {
                dispatcher.packetPump = dispatcher.new PacketDispatchTask(dispatcher.executor, dispatcher.packetQueue);
            }

            // A running task returns from start at once, so calling it per frame is cheap.
            dispatcher.packetPump.start();
            //写队列，这个队列有最大数量8个，多了会引起阻塞
            try {
                // If interrupted while waiting, only this frame is dropped; the counters above
                // already include it.
                dispatcher.packetPump.enqueue(new MediaDataPacket(imageNum, devId, type, data));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
