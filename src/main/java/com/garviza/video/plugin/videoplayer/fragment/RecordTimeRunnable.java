/*
 * Shows a recorded duration on both the portrait and the landscape time labels, formatted as whole
 * seconds by RecordTimeFormatter.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.fenravio.libijkplayer.util.RecordTimeFormatter;

/**
 * 录制时间显示更新 Runnable。
 * <p>
 * 将毫秒换算为秒并格式化为时间字符串，分别设置到竖屏和横屏的时间 TextView。
 */
class RecordTimeRunnable implements Runnable {
    final VideoControlFragment fragment;
    final long timeMillis;

    RecordTimeRunnable(final VideoControlFragment videoControlFragment, final long timeMillis) {
        this.fragment = videoControlFragment;
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        // Integer division truncates, so 65999 ms becomes 65 s, and both labels get the same
        // value.
        fragment.tvRecordTime.setText(RecordTimeFormatter.format((int) (timeMillis / 1000L)));
        fragment.tvLandRecordTime.setText(RecordTimeFormatter.format((int) (timeMillis / 1000L)));
    }
}
