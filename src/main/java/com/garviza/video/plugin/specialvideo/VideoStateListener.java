/*
 * Stop-confirm listener for IpcVideoFragment that clears the app cache through AppCacheUtil on
 * confirm, whatever the clearBitmap flag.
 */
package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.util.AppCacheUtil;

class VideoStateListener implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    VideoStateListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(boolean clearBitmap) {
        AppCacheUtil.clearCache();
    }
}
