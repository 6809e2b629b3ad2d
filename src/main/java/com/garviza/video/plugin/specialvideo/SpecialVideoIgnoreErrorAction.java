/*
 * Rx error callback with an empty body, so any Throwable it receives is swallowed without logging.
 */
package com.garviza.video.plugin.specialvideo;

import rx.functions.Action1;

class SpecialVideoIgnoreErrorAction implements Action1<Throwable> {
    final SpecialVideoActivity activity;

    SpecialVideoIgnoreErrorAction(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
