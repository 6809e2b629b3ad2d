package com.garviza.video.plugin.videoplayer.fragment;

import com.zendanor.video.settings.sensor.SensorModeManager;

import android.view.View;

import com.garviza.foundation.logger.Log;

/**
 * 根据 HDR 模式查询结果显示/隐藏 HDR 布局的 Runnable。
 */
class HdrModeRunnable implements Runnable {
    final HdrCommandCallback outer;   // 外部 HdrCommandCallback
    final Object value;

    HdrModeRunnable(final HdrCommandCallback hdrCommandCallback, final Object value) {
        this.outer = hdrCommandCallback;
        this.value = value;
    }

    @Override
    public void run() {
        // value must be an Integer; any other type throws ClassCastException, and null throws on
        // unboxing. Values other than MODE_OFF and MODE_ON change nothing.
        if ((Integer) value == SensorModeManager.MODE_OFF) {
            outer.fragment.ll_hdr.setVisibility(View.GONE);
            outer.fragment.hdrShown = false;
        } else if ((Integer) value == SensorModeManager.MODE_ON) {
            Log.d(VideoControlFragment.TAG, "OPEN_MODE, isHideBtn = " + outer.fragment.controlsAutoHidden);
            // While controls are auto-hidden the layout stays hidden, but hdrShown is still set to
            // true.
            if (!outer.fragment.controlsAutoHidden) {
                outer.fragment.ll_hdr.setVisibility(View.VISIBLE);
            }
            outer.fragment.hdrShown = true;
        }
    }
}
