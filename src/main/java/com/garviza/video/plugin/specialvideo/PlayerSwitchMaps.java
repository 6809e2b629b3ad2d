/*
 * Holds three int arrays indexed by enum ordinal, filled once by the static initializer when the
 * class is first used. Each listed DownLoadResult, PlayType and DeviceCommand constant gets a case
 * number counting from 1 within its own array. A caller reads array[constant.ordinal()] and
 * switches on that number. Any constant not listed keeps the default 0, which matches none of the
 * numbered cases.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.video.constant.DownLoadResult;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.mode.PlayType;

// Ordinal lookup tables used by switch statements over these enums.
class PlayerSwitchMaps {
    /**
     * Sized from values().length when the class loads, so every ordinal of the enum as loaded is a
     * valid index. For example, DOWN_FAIL maps to 2.
     */
    static final int[] downloadResultMap = new int[DownLoadResult.values().length];
    /**
     * Both final fields are assigned exactly once, inside the static block below, rather than at
     * their declaration.
     */
    static final int[] playTypeMap;
    static final int[] playerCommandMap;

    static {
        // Each entry has its own try. If a constant is missing from the enum at run time, reading
        // it throws NoSuchFieldError for that line only. The error is caught, that slot stays 0,
        // and the remaining entries still fill.
        try {
            downloadResultMap[DownLoadResult.DOWN_NULL_CLIPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            downloadResultMap[DownLoadResult.DOWN_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            downloadResultMap[DownLoadResult.DOWN_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Created just before its entries are written, so the array exists when the first ordinal
        // is stored.
        playTypeMap = new int[PlayType.values().length];
        try {
            playTypeMap[PlayType.CLOUD_CLIPS_PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playTypeMap[PlayType.CLOUD_ALL_DAY_PLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playTypeMap[PlayType.SD_PLAYTYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Numbers 1 to 15 follow the order of the lines below, and any switch using this table
        // must use the same numbering. For example, START_LIVE is 3 and STOP_LIVE is 5.
        playerCommandMap = new int[DeviceCommand.values().length];
        try {
            playerCommandMap[DeviceCommand.CONNECT_CLOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.START_SD_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.START_LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.START_LIVE_4k.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.STOP_LIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.GET_QUALITY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.SET_QUALITY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.GET_FILP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.GET_DEVICE_DIRECTION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.START_TALK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.STOP_TALK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.SET_DEVICE_SLEEP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.GET_SENSOR_MODE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.CHANGE_DEVICE_DIRECTION_XY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            playerCommandMap[DeviceCommand.CHANGE_DEVICE_DIRECTION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
