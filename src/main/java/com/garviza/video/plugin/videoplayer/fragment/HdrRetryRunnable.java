/*
 * Runs after a failed HDR mode query. It hides the HDR layout, then asks for the sensor mode again
 * unless resumeCount has reached 3; HdrCommandCallback resets that count to 0 on a get-mode reply.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.garviza.foundation.logger.Log;

/**
 * 重试 HDR 模式查询的 Runnable。HDR 命令失败时，隐藏 HDR 布局并
 * 重试最多 3 次。
 */
class HdrRetryRunnable implements Runnable {
    final HdrCommandCallback outer;  // 外部 HdrCommandCallback

    HdrRetryRunnable(final HdrCommandCallback hdrCommandCallback) {
        this.outer = hdrCommandCallback;
    }

    @Override
    public void run() {
        outer.fragment.ll_hdr.setVisibility(View.GONE);
        // Starting from 0, failures one to three each resend the query and raise the count to 3; a
        // fourth failure in a row only logs.
        if (outer.fragment.resumeCount < 3) {
            Log.e(VideoControlFragment.TAG, "getSensorRetry = " + outer.fragment.resumeCount);
            ++outer.fragment.resumeCount;
            outer.fragment.settingsHelper.getSensorMode(VideoControlFragment.sSavedPath);
        } else {
            Log.e(VideoControlFragment.TAG, "hdr \u91cd\u8bd53\u6b21\u5931\u8d25\uff01");
        }
    }
}
