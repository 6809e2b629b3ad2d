package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.settings.sensor.SensorModeManager;

/**
 * HDR 模式命令的回调监听器。
 * <p>
 * 实现 {@code SensorModeManager.SensorModeListener} 接口，
 * 处理设备 HDR 模式查询命令的成功和失败回调：
 * <ul>
 *   <li>{@code onError} → HDR 重试机制，最多 3 次获取模式状态</li>
 *   <li>{@code onSuccess}（cmd 为 20）→ 切换 HDR 布局显示/隐藏</li>
 * </ul>
 */
class HdrCommandCallback implements SensorModeManager.SensorModeListener {
    // 外部 VideoControlFragment 的引用，用于 UI 更新和设备信息访问。
    final VideoControlFragment fragment;

    HdrCommandCallback(final VideoControlFragment videoControlFragment) {
        this.fragment = videoControlFragment;
    }

    @Override
    public void onError(int code, Object data) {
        // The flag is cleared at once; the view change and the retry are posted to ll_hdr so they
        // run on its UI thread.
        fragment.hdrShown = false;
        fragment.ll_hdr.post(new HdrRetryRunnable(this));
        Log.d(VideoControlFragment.TAG, "onCmdFail,cmd:" + code + ",object:" + data);
    }

    @Override
    public void onSuccess(int code, Object data) {
        Log.w(VideoControlFragment.TAG, "onCmdSuccess cmd=" + code + ",object=" + data);
        // Only the get-mode reply changes the HDR layout or resets the retry count; other successes are
        // only logged.
        if (code == SensorModeManager.CODE_GET_MODE) {
            // A success restores the full three-retry budget for later failures.
            fragment.resumeCount = 0;
            fragment.ll_hdr.post(new HdrModeRunnable(this, data));
        }
    }
}
