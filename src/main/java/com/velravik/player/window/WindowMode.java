package com.velravik.player.window;

/**
 * How the player lays out its screens: one, a 2x2 grid, an NVR channel list, a channel matrix,
 * several channels sharing one screen, or a local recording.
 */
public enum WindowMode {
    One(1),
    Four(4),
    Channel(1),
    MultiChannel(1),
    MultiChannelSameScreen(4),
    LocalRecord(1);

    private final int screenNum;

    WindowMode(int screenNum) {
        this.screenNum = screenNum;
    }

    /**
     * @return how many screens the mode shows at once
     */
    public int getScreenNum() {
        return screenNum;
    }
}
