/*
 * Routes native audio frames by imageNum: "DOWN_LOAD" frames go straight to the dispatcher's
 * audioDownCallback on the calling thread, if one is set, and never enter the queue. Every other
 * frame is wrapped in a MediaDataPacket and queued on audioQueue. Before queuing, an
 * AudioDecodeTask is created and started on the given executor if none exists, and an
 * uninitialized queue is sized from this frame's data code and size.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.concurrent.ExecutorService;

class AudioDataReceiver implements OnAudioDataCallback {
    final AudioDispatcher dispatcher;
    final ExecutorService executor;

    AudioDataReceiver(AudioDispatcher dispatcher, ExecutorService executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }

    @Override
    public void onRecieve(String imageNum, String devId, MsgType type, AvData data) {
        if (imageNum.equals("DOWN_LOAD")){

            if (dispatcher.audioDownCallback != null) {
                dispatcher.audioDownCallback.onRecieve(imageNum, devId, type, data);
            }
            return;
        }

        //初始化后台线程
        if (dispatcher.decodeTask == null) {
            dispatcher.decodeTask = dispatcher.new AudioDecodeTask(executor);
            dispatcher.decodeTask.start();
        }

        //初始化数据对应关系
        if (!dispatcher.audioQueue.isInitialized()) {
            //初始化音频队列
            dispatcher.audioQueue.init(data.getData_code(), data.getSize());
        }
        dispatcher.audioQueue.enqueue(new MediaDataPacket(imageNum, devId, type, data));
    }
}
