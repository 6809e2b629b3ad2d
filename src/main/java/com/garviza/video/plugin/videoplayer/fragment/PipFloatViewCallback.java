package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

/**
 * 画中画悬浮窗的回调监听器。
 * <p>
 * 将用户在悬浮窗上的操作（关闭按钮、双击、PiP 播放停止）转发到外部
 * VideoControlFragment 进行相应处理：
 * <ul>
 *   <li>{@code onClose} → 调用 floatView.closeView()</li>
 *   <li>{@code onDoubleClick} / {@code onPipStopped} → 无操作（空实现）</li>
 * </ul>
 */
class PipFloatViewCallback implements FloatView.FloatViewListener {
    // 外部 VideoControlFragment 的引用，用于触发悬浮窗的关闭操作。
    final VideoControlFragment fragment;

    PipFloatViewCallback(final VideoControlFragment videoControlFragment) {
        this.fragment = videoControlFragment;
    }

    /**
     * Double clicks on the float view are ignored.
     */
    @Override
    public void onDoubleClick() {
    }

    @Override
    public void onClose() {
        // floatView is not null-checked here, unlike in AudioTipCallback.
        fragment.floatView.closeView();
    }

    /**
     * PiP playback stopping is ignored.
     */
    @Override
    public void onPipStopped() {
    }
}
