/*
 * Handles the confirm tip: OK starts the float-permission check and then pauses playback if it is
 * running, while any other button only closes the dialog.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * 确认提示弹窗（commonTip）的按钮监听器。
 * <p>
 * 根据按钮类型做不同处理：
 * <ul>
 *   <li>{@code OK} → 检查/显示悬浮窗权限，如果正在播放则暂停。</li>
 *   <li>其他按钮 → 无额外操作，仅关闭弹窗。</li>
 * </ul>
 * 通过外部类 {@code VideoControlFragment} 引用访问权限检查和播放控制方法。
 */
class ConfirmTipListener implements CommonDialog2.CommonDialogListener {
    // 外部 VideoControlFragment 的引用，通过它调用权限检测和播放暂停 API。
    final VideoControlFragment fragment;

    ConfirmTipListener(final VideoControlFragment videoControlFragment) {
        this.fragment = videoControlFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            fragment.checkFloatPermissionAndShow();
            // playerListener is read without a null check, so it must be set before OK can be
            // pressed.
            if (fragment.playerListener.isPlaying()) {
                fragment.playerListener.pause();
            }
        }
        // Dismissal follows every button, after any OK work has run.
        commonDialog.dismiss();
    }
}
