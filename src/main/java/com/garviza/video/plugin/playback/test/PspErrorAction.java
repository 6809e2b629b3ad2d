/*
 * Error callback for loading points from the server. It only logs the error code obtained through
 * LogUtil and changes no helper or view state.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

class PspErrorAction implements rx.functions.Action1<Throwable> {
    final PspPointHelper helper;

    PspErrorAction(PspPointHelper owner) {
        this.helper = owner;
    }

    @Override
    public void call(Throwable error) {
        Log.e("PspViewHelper", "getPspFormServer, failed, error=" + LogUtil.codeOf(error));
    }
}
