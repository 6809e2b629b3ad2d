/*
 * Error action that swallows the throwable without logging it or changing any state.
 */
package com.velravik.player.controller;

import rx.functions.Action1;

class EmptyErrorAction implements Action1<Throwable> {

    final VideoController controller;

    EmptyErrorAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
