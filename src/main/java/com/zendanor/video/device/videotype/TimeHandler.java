package com.zendanor.video.device.videotype;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The page's clock: each tick shows the current time while live, and one second past the last
 * shown video time during playback. Earlier pending ticks are dropped, so one tick runs at a time.
 */
class TimeHandler extends Handler {
    final CloudAndSdFragment fragment;

    TimeHandler(CloudAndSdFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        removeMessages(msg.what);
        if (fragment.getActivity() == null || fragment.videoTime == null) {
            return;
        }
        long time = fragment.isLive ? System.currentTimeMillis() : fragment.lastVideoTime + 1000;
        fragment.updateTimeDisplay(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
    }
}
