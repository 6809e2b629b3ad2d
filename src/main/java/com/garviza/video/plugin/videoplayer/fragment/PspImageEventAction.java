/*
 * Rx action that takes an image URL, logs the call and posts the URL on the default greenrobot
 * EventBus. The URL is wrapped in an EventBusInfo with code 500000, so subscribers that check that
 * code receive it.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.beans.EventBusInfo;

class PspImageEventAction implements rx.functions.Action1<String> {
    final VideoPlayerFragment fragment;

    PspImageEventAction(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public void call(final String url) {
        Log.d(VideoPlayerFragment.TAG, "getImageForPsp(),eventBus");
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo(500000, url));
    }
}
