/*
 * Ends a single-day warning load when the message request fails, so the fragment finishes with
 * whatever messages it has already gathered.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class OneDayMessagesErrorCallback implements Action1<Throwable> {
    final CloudTimelineFragment fragment;

    OneDayMessagesErrorCallback(CloudTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("IJKCloudFragment", "loadOneDayWarningMessage throwable", throwable);
        // The same finishing call that a successful last page makes.
        fragment.onOneDayWarningLoaded();
    }
}
