/*
 * Handles a single click on a player window: in Four mode it first updates the clicked ScreenBit,
 * then forwards the click to the app unless the player is timed out.
 */
package com.velravik.player;

import android.view.View;

import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.utils.LogUtil;

class SingleClickListener implements OnSingleClickListener {
    final SPlayer player;

    SingleClickListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onViewClick(View view) {
        if (player.screenType == WindowMode.Four) {
            player.handleScreenBit((ScreenBit) view, !player.windowController.isFullScreen());
        }
        LogUtil.d(player.logTag, "mInnerOnSingleClickListener timeOutState = " + player.timedOut);
        // timedOut is set by InnerConnectListener.onTimeout and cleared by its onRetry, so clicks
        // are held back between those two events.
        if (player.onSingleClickListener != null && !player.timedOut) {
            player.onSingleClickListener.onViewClick(view);
        }
    }
}
