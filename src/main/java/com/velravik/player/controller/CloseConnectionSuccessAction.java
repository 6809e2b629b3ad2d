/*
 * Success callback for the close-connection command. It writes one debug log line and does not
 * read the response or the held controller.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class CloseConnectionSuccessAction implements Action1<BaseCmdResponse> {

    final VideoController controller;

    CloseConnectionSuccessAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(BaseCmdResponse response) {
        Log.d("VideoController", "closeConnection, success");
    }
}
