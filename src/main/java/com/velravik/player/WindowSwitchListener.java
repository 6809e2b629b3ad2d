/*
 * When the window controller switches windows, replays the current source. A Channel source
 * restarts its play target, and a MultiChannel source is rebuilt from cachedChannels cast to
 * int[][], both called with false; other source types are ignored.
 */
package com.velravik.player;

import com.velravik.player.controller.SourceType;
import com.velravik.player.window.WindowController;

class WindowSwitchListener implements WindowController.WindowListener {
    final SPlayer player;

    WindowSwitchListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onWindowSwitch() {
        if (player.source.getType() == SourceType.Channel) {
            player.startChannel(player.source.getPlayTarget(), false);
        } else if (player.source.getType() == SourceType.MultiChannel) {
            player.setupMultiChannel((int[][]) player.cachedChannels, false);
        }
    }
}
