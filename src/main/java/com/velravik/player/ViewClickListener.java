/*
 * On a double click in Four, Channel or MultiChannel mode, switches between full screen and the
 * split layout; other modes ignore the click.
 */
package com.velravik.player;

import android.view.View;

import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.WindowMode;

class ViewClickListener implements DoubleClickListener {
    final SPlayer player;

    ViewClickListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onViewClick(View view) {
        if (player.screenType == WindowMode.Four 
                || player.screenType == WindowMode.Channel
                || player.screenType == WindowMode.MultiChannel) {
            player.overlayView = view;
            // overlayView is recorded before this check, so it changes even when handleScreenBit
            // returns false and the switch is skipped.
            if (player.screenType == WindowMode.Four && !player.handleScreenBit((ScreenBit) view, true)) {
                return;
            }
            if (player.windowController.isFullScreen()) {
                player.isLarger = false;
                player.splitScreen();
            } else {
                player.isLarger = true;
                player.refreshScreens();
            }
        }
    }
}
