/*
 * Passes each non-null PTZ position result to the player's screen touch listener; errors are only
 * logged, and completion does nothing.
 */
package com.velravik.player;

import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class PtzPositionObserver extends Subscriber<PtzPositionResponse> {
    final SPlayer player;

    PtzPositionObserver(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(player.logTag, "ptzPosition onError", e);
    }

    @Override
    public void onNext(PtzPositionResponse response) {
        // With no listener set, the response is dropped without being logged.
        if (player.onScreenTouchListener != null && response != null) {
            LogUtil.d(player.logTag, "ptzPosition onNext response: ", response.toString());
            player.onScreenTouchListener.onPtzPosition(response);
        }
    }
}
