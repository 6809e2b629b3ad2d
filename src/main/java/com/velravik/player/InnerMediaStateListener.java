/*
 * Forwards media state events from the player core to the app's listener and turns failed video
 * states into timeout handling. onVideoStateChanged runs three steps in order:
 * VideoStateHelper.update, the player's own notification, then handleVideoState. retryCount is the
 * only state kept here, and it lasts across calls.
 */
package com.velravik.player;

import com.velravik.player.controller.PlayTarget;
import com.velravik.player.controller.SourceType;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.utils.LogUtil;

class InnerMediaStateListener implements com.velravik.player.listener.MediaStateListener {
    private int retryCount;
    final SPlayer player;

    InnerMediaStateListener(SPlayer player) {
        this.player = player;
    }

    /**
     * Hides the target's window before notifyPlaying runs.
     */
    public void onSourceReset(PlayTarget playTarget) {
        player.hideChannel(playTarget);
        player.notifyPlaying();
    }

    @Override
    public void onPlayStateChanged(PlayTarget playTarget, PlayState playState) {
        LogUtil.d(player.logTag, "mediaState: " + playState);
        if (player.onMediaStateChangedListener != null) {
            player.onMediaStateChangedListener.onPlayStateChanged(playTarget, playState);
        }
    }

    @Override
    public void onPlayStateInit(PlayTarget playTarget, PlayState playState) {
        LogUtil.d(player.logTag, "mediaState: " + playState);
        if (player.onMediaStateChangedListener != null) {
            player.onMediaStateChangedListener.onPlayStateInit(playTarget, playState);
        }
    }

    @Override
    public void onPlayStateUpdate(PlayTarget playTarget, PlayState playState) {
        LogUtil.d(player.logTag, "mediaState: " + playState);
        if (player.onMediaStateChangedListener != null) {
            player.onMediaStateChangedListener.onPlayStateUpdate(playTarget, playState);
        }
    }

    @Override
    public void onVideoStateChanged(PlayTarget playTarget, PlayState playState) {
        LogUtil.e(player.logTag, "onVideoStateChanged mediaState: " + playState);

        VideoStateHelper.update(player.getContext(), playTarget, playState);
        LogUtil.d(player.logTag, "notifyVideoStateChanged currentTime = " + System.currentTimeMillis());
        player.notifyVideoStateChanged(playTarget, playState);
        LogUtil.e(player.logTag, "handleVideoStateChanged currentTime = " + System.currentTimeMillis());
        handleVideoState(playTarget, playState);
    }

    public void handleVideoState(PlayTarget playTarget, PlayState playState) {
        // Reaching RUNNING resets the counter, so each successful start earns one more free
        // reconnect.
        if (playState == PlayState.RUNNING) {
            retryCount = 0;
        } else if (playState == PlayState.DIS_CONNECTED && player.source.getType() == SourceType.Sd) {
            // an SD stream gets one free reconnect while the network is still up
            if (retryCount == 0 && NetStateBaseUtil.getNetDetailType() != NetDetailType.NONE) {
                ++retryCount;
                return;
            }
            // Trace for an SD source: RUNNING sets the counter to 0; a DIS_CONNECTED with the
            // network up raises it to 1 and is ignored; the next DIS_CONNECTED reaches
            // handleTimeout. With no network, the first disconnect goes straight to handleTimeout.
            player.handleTimeout(playTarget);
        } else if (playState == PlayState.TIME_OUT
                || playState == PlayState.START_FAIL
                || playState == PlayState.DIS_CONNECTED
                || playState == PlayState.OTHER_ERROR) {
            // This branch is tested after the SD branch, so DIS_CONNECTED lands here only for
            // non-SD sources; states not listed are ignored.
            player.handleTimeout(playTarget);
        }
    }

    @Override
    public void onMediaStateDispatch(PlayTarget playTarget, PlayState playState) {
        LogUtil.d(player.logTag, "mediaState: " + playState);
        if (player.onMediaStateChangedListener != null) {
            player.onMediaStateChangedListener.onMediaStateDispatch(playTarget, playState);
        }
    }
}
