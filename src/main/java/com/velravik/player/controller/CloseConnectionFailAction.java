/*
 * Error callback for the close-connection command: it saves the error code from LogUtil.codeOf to
 * the persisted log and changes no controller or listener state.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloseConnectionFailAction implements Action1<Throwable> {

    final VideoController controller;

    CloseConnectionFailAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("VideoController", "closeConnection, failed, e=" + LogUtil.codeOf(throwable));
    }
}
