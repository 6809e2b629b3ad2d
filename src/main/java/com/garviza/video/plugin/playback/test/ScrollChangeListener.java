/*
 * Uses the player state callbacks as timeline scroll events for the download helper. onStarted and
 * onError play the timeline selection with true or false unless autoPlay is set. onStopped uses
 * scrollEnabled as a one-shot flag. onIdle defers the end-of-scroll work to ScrollEndRunnable on
 * the download view.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.player.listener.PlayerStateListener;

class ScrollChangeListener implements PlayerStateListener {

    final DownViewHelper helper;

    ScrollChangeListener(DownViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStarted() {
        Log.w(helper.logTag, "onChangeLeft");
        if (!helper.autoPlay) {
            helper.playTimeLineSelection(true);
        }
    }

    @Override
    public void onStopped() {
        Log.w(helper.logTag, "onChangeScroll");
        // scrollEnabled lets the next onStopped pass once: it is cleared and nothing plays, and
        // any later onStopped acts like onStarted.
        if (helper.scrollEnabled) {
            helper.scrollEnabled = false;
        } else {
            onStarted();
        }
    }

    @Override
    public void onError() {
        Log.w(helper.logTag, "onChangeRight");
        if (!helper.autoPlay) {
            helper.playTimeLineSelection(false);
        }
    }

    @Override
    public void onIdle() {
        Log.w(helper.logTag, "onScrollEndEvent");
        // View.post runs the runnable on the UI thread after messages already queued, so the
        // selection it reads reflects the finished scroll.
        helper.fragment.binding.downloadView.post(new ScrollEndRunnable(this));
    }
}
