package com.garviza.video.plugin.videoplayer.fragment;

import android.widget.PopupWindow;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;

/**
 * 实现 {@code showVideoQualityWindow} 中使用的清晰度 Popup 窗口的选项点击监听器。
 * <p>
 * 职责：处理用户在弹出窗口中选择清晰度选项后的回调。
 * 当用户点击某个清晰度选项时：
 * <ol>
 *   <li>验证 {@code quality} 在合法范围内（0-100）</li>
 *   <li>如果 {@code playerListener} 不为 null，调用 {@code playerListener.setQuality(quality)}</li>
 *   <li>关闭弹出窗口</li>
 * </ol>
 */
class QualityItemClickListener implements VideoQualityListPopup.OnQualitySelectedListener {
    // 外部 VideoControlFragment 的引用，用于获取播放器监听器。
    final VideoControlFragment fragment;

    QualityItemClickListener(final VideoControlFragment videoControlFragment) {
        this.fragment = videoControlFragment;
    }

    @Override
    public void onItemSelected(PopupWindow popupWindow, int quality) {
        Log.d(VideoControlFragment.TAG, "showVideoQualityWindow, onItemClick, q=" + quality);
        // Values outside 0..100, or a null playerListener, are only logged. For example, quality = 101
        // leaves the quality unchanged, but the window still closes.
        if (quality <= 100 && quality >= 0 && fragment.playerListener != null) {
            fragment.playerListener.setQuality(quality);
        }
        // The window is dismissed whether or not the quality was applied.
        popupWindow.dismiss();
    }
}
