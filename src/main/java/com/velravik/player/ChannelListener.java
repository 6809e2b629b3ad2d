/*
 * Reacts to a source change by building a channel request for the player's current window mode and
 * passing it to changeChannel; modes other than Channel and MultiChannel are ignored.
 */
package com.velravik.player;

import com.velravik.player.controller.PlayTarget;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.utils.LogUtil;

class ChannelListener implements SPlayer.ChangeSourceListener {
    final SPlayer player;

    ChannelListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onChangeSource(boolean isReCount) {
        if (player.screenType == WindowMode.Channel) {
            LogUtil.d("changeChannel", "isIntegrate: " + isReCount);
            // true plays only the divider cover's selected channel, e.g. selected 3 becomes
            // ChannelRequest({3}); false replays cachedChannels, which in this mode must be an
            // int[]. With no divider cover nothing changes.
            if (isReCount) {
                if (player.windowController.getMultiDividerCover() != null) {
                    player.changeChannel(new PlayTarget.ChannelRequest(new int[]{player.windowController.getMultiDividerCover().getSelectedChannel()}));
                }
            } else {
                player.changeChannel(new PlayTarget.ChannelRequest((int[]) player.cachedChannels));
            }
        } else if (player.screenType == WindowMode.MultiChannel) {
            // In MultiChannel mode, full screen decides instead of isReCount. The selected channel is
            // wrapped as {{channel}}, and cachedChannels must be an int[][].
            if (player.windowController.isFullScreen()) {
                if (player.windowController.getMultiDividerCover() != null) {
                    PlayTarget.MultiChannelRequest multiChannelRequest = new PlayTarget.MultiChannelRequest(
                            new int[][]{{player.windowController.getMultiDividerCover().getSelectedChannel()}});
                    player.changeChannel(multiChannelRequest);
                }
            } else {
                // Outside full screen, the full cached channel grid is requested again.
                player.changeChannel(new PlayTarget.MultiChannelRequest((int[][]) player.cachedChannels));
            }
        }
    }
}
