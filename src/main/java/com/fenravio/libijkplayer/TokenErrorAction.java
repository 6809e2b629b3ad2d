/*
 * Error handler for the ClipsRecorder token request: it logs the throwable and reports onFailure
 * to the static callback when one is set, so a failed request is told apart from an empty one,
 * which gets onEmpty.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class TokenErrorAction implements Action1<Throwable> {

    final ClipsRecorder owner;

    TokenErrorAction(ClipsRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(owner.logTag, "  getMsgSecurityTokens 2222 throwable:  " + throwable);

        if (ClipsRecorder.callback != null) {
            ClipsRecorder.callback.onFailure();
        }
    }
}
