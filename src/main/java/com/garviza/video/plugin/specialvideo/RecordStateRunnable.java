/*
 * Applies a recording start or stop to the UI of IpcVideoFragment2. The record button always
 * follows the new state, but the clip is timed only while a last frame exists and playback is not
 * paused. On stop, a clip under 3000 ms is toasted as too fast and its file is deleted. A longer
 * clip shows the last frame as a thumbnail cover.
 */
package com.garviza.video.plugin.specialvideo;

import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.util.CoverAnimator;
import com.fenravio.libijkplayer.util.FileUtils;

class RecordStateRunnable implements Runnable {
    final IpcVideoFragment2 host;
    final boolean recording;

    RecordStateRunnable(IpcVideoFragment2 ipcVideoFragment2, boolean recording) {
        this.host = ipcVideoFragment2;
        this.recording = recording;
    }

    @Override
    public void run() {
        host.binding.functionControllerView.setRecordSelected(recording);
        // With no last frame or a paused player, lastPlayTime is left untouched.
        if (host.playerFragment.lastBitmap != null && host.playerFragment.playStatus.getPlayState() != PlaybackStatus.PlayState.Pause) {
            if (recording) {
                host.lastPlayTime = System.currentTimeMillis();
            } else {
                // e.g. a start at 10000 ms and a stop at 12500 ms give dis 2500, under 3000, so
                // the file is dropped.
                long dis = System.currentTimeMillis() - host.lastPlayTime;
                Log.w("IpcVideoFragment2", "dis 1111 =" + dis);
                if (dis < 3000L) {
                    ToastUtil.showToast(BaseApplication.context, R.string.record_to_fast);
                    if(host.playerFragment.recordPath != null) {
                        FileUtils.deleteFile(host.playerFragment.recordPath);
                    }
                    host.lastPlayTime = 0L;
                } else {
                    //录像播放结束截图显示在预览框
                    CoverAnimator.showCover(BaseApplication.context, host.playerFragment.lastBitmap, host.binding.rlCaptureThumb, host.binding.ivCaptureThumb, host.playerFragment.recordPath);
                }
            }
        }
    }
}
