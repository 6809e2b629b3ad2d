/*
 * Answers the audio prompt shown before the floating window opens: the pressed button decides
 * whether the floating view plays audio, then the window is entered and the dialog closed.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

/**
 * 进入画中画前的音频提示弹窗的按钮监听器。
 * <ul>
 *   <li>{@code OK} → 设置悬浮窗音频为关闭状态</li>
 *   <li>其他按钮 → 设置悬浮窗音频为开启状态</li>
 * </ul>
 * 无论哪种选择，最终都调用 {@code enterFloatWindow()} 进入画中画模式。
 */
class AudioTipCallback implements CommonDialog2.CommonDialogListener {
    // 外部 VideoControlFragment 的引用，用于设置悬浮窗音频和进入画中画。
    final VideoControlFragment fragment;

    AudioTipCallback(final VideoControlFragment videoControlFragment) {
        this.fragment = videoControlFragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        // OK turns audio off, and every other button turns it on.
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            if (fragment.floatView != null) {
                fragment.floatView.setOpenAudio(false);
            }
        } else if (fragment.floatView != null) {
            fragment.floatView.setOpenAudio(true);
        }
        // This still runs when floatView is null, so the window opens with its audio setting left
        // as it was.
        fragment.enterFloatWindow();
        commonDialog.dismiss();
    }
}
