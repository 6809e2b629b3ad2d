/*
 * Runnable run after a capture is saved: it shows the photo-success toast and, in landscape, the
 * cover animation, taking the bitmap, file name and fragment views from the SaveCaptureTask2 it
 * holds.
 */
package com.garviza.video.plugin.playback.test;

import android.content.res.Configuration;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.util.CoverAnimator;

class PhotoSaveTask implements Runnable {
    /**
     * The bitmap, file name and orientation are read from this task when run executes, not when
     * this runnable is built.
     */
    final SaveCaptureTask2 task;

    PhotoSaveTask(SaveCaptureTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.showToast(BaseApplication.appContext, R.string.photo_success);
        // Only in landscape does the cover animation run with the saved bitmap and file name.
        if (task.fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏才显示封面
            CoverAnimator.showCoverLayout(task.bitmap, task.fragment.getContext(), task.fragment.binding.aspectLayout, task.fragment.binding.avatarImage, task.fragment.binding.timeText, task.fragment.orientation, task.fileName);
        }
    }
}
