/*
 * An Rx error action for the push switch status request. It logs a fixed message under the
 * velravik-push tag and leaves SpecialVideoFragment1's state as it is.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class PushErrorSubscriber implements Action1<Throwable> {
    final SpecialVideoFragment1 fragment;
    PushErrorSubscriber(SpecialVideoFragment1 target) {
        fragment = target;
    }


    @Override
    public void call(Throwable throwable) {
        Log.e("velravik-push", "get status err");
    }
}
