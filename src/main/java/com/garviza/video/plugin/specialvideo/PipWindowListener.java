/*
 * Listener for the picture-in-picture float view. Both a close and a stopped picture-in-picture
 * close the view through the fragment's window manager, and double clicks have no effect.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.pipwindow.FloatView;

class PipWindowListener implements FloatView.FloatViewListener {
    final IpcVideoFragment fragment;

    PipWindowListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onClose() {
        Log.w(IpcVideoFragment.TAG2, "onClickPIPWindow, close pip");
        this.fragment.pipWindowManager.closeView();
    }

    @Override
    public void onDoubleClick() {
    }

    @Override
    public void onPipStopped() {
        // The log text says single click, and this path closes the view exactly as onClose does.
        Log.w(IpcVideoFragment.TAG2, "onClickPIPWindow, single click, close pip");
        this.fragment.pipWindowManager.closeView();
    }
}
