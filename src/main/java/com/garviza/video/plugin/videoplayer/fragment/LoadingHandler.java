/*
 * Drives the loading progress of a VideoPlayerFragment. Each ACTION_LOAD message raises loadState
 * by one, hides the video surface and re-posts itself after timeoutMs until the player is playing.
 * Once loadState has reached defaultScale and is at least 95, the loader is hidden, an event is
 * posted and the surface is shown again.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.beans.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

class LoadingHandler extends Handler {
    // Message id of the repeating loading-progress tick.
    static final int ACTION_LOAD = 2;

    final VideoPlayerFragment fragment;

    LoadingHandler(final VideoPlayerFragment fragment, final Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what != ACTION_LOAD) {
            return;
        }

        // The loading view is shown on every tick, including the finishing tick, before the branch
        // below hides it.
        fragment.showLoadingView(true);

        // Example with defaultScale 100: at loadState 99 one tick makes it 100, and the next tick
        // falls to the else branch, where 100 >= 95 finishes loading.
        if (fragment.loadState < fragment.defaultScale && fragment.ijkLoading != null) {
            ++fragment.loadState;
            fragment.ijkLoading.setProgress(fragment.loadState);
            if (fragment.surfaceview.getVisibility() == View.VISIBLE) {
                fragment.showLoadingView(true);
                fragment.surfaceview.setVisibility(View.GONE);
            }
            // Without a controller, no further tick is posted and progress stops.
            if (fragment.playerController == null) {
                return;
            }
            // While playing, pending ticks are removed and none is re-posted, so progress stays at
            // its current value.
            if (fragment.playerController.isPlaying()) {
                removeMessages(ACTION_LOAD);
                Log.d(VideoPlayerFragment.TAG, "remove msg ACTION_LOAD");
            } else {
                sendEmptyMessageDelayed(ACTION_LOAD, fragment.timeoutMs);
                Log.d(VideoPlayerFragment.TAG, " handleMessage send msg ACTION_LOAD");
            }
        } else if (fragment.loadState >= 95) {
            fragment.uiHandler.removeMessages(ACTION_LOAD);
            fragment.showLoadingView(false);
            EventBus.getDefault().post(new EventBusInfo(400000, 1));
            fragment.surfaceview.setVisibility(View.VISIBLE);
        }
    }
}
