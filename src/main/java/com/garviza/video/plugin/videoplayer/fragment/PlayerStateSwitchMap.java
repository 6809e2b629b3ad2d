/*
 * The tables are built once, in the static initializer, the first time the class is used; callers
 * then switch on table[constant.ordinal()]. Each array is sized from values().length when it is
 * created, so every ordinal of the enum indexes within bounds. Constants that are not listed keep
 * the default 0, which matches no case number and falls to the default branch of such a switch.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * Lookup tables from enum ordinal to a dense case number starting at 1, for switching on
 * PlaybackStatus.PlayState, DeviceCommand and RockerView.RockerDirection.
 */
class PlayerStateSwitchMap {
    /**
     * Playing reads 1 and Play_Disconnect reads 2; every other PlayState reads 0.
     */
    static final int[] playStatusMapping;
    /**
     * Seventeen DeviceCommand constants map to 1 through 17 in the order they are assigned below.
     * For example, START_LIVE reads 3, STOP_SD_VIDEO reads 17, and any other command reads 0.
     */
    static final int[] playerCommandMapping;
    /**
     * DOWN reads 1, UP 2, RIGHT 3 and LEFT 4; DIRECTION_CENTER and any other direction read 0.
     */
    static final int[] directionMapping;

    static {
        // Sizing from the enum at run time, not a fixed length, keeps the lookup in bounds if the
        // enum gains constants.
        playStatusMapping = new int[PlaybackStatus.PlayState.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant that is gone
        // skips only that entry and keeps the rest; the case for the missing constant then never
        // matches.
        try {
            PlayerStateSwitchMap.playStatusMapping[PlaybackStatus.PlayState.Playing.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playStatusMapping[PlaybackStatus.PlayState.Play_Disconnect.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        // The command table is created only after both play-state entries are written; each table
        // is allocated just before it is filled.
        playerCommandMapping = new int[DeviceCommand.values().length];
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.CONNECT_CLOSE.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.START_SD_VIDEO.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.START_LIVE.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.STOP_LIVE.ordinal()] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.GET_QUALITY.ordinal()] = 5;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.SET_QUALITY.ordinal()] = 6;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.GET_FILP.ordinal()] = 7;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.GET_DEVICE_DIRECTION.ordinal()] = 8;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.START_TALK.ordinal()] = 9;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.STOP_TALK.ordinal()] = 10;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.SET_DEVICE_SLEEP.ordinal()] = 11;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.GET_SENSOR_MODE.ordinal()] = 12;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.START_VOICE.ordinal()] = 13;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.STOP_VOICE.ordinal()] = 14;
        } catch (final NoSuchFieldError ignored) {
        }
        // CHANGE_DEVICE_DIRECTION_XY and CHANGE_DEVICE_DIRECTION are separate constants with their
        // own cases, 15 and 16.
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.CHANGE_DEVICE_DIRECTION_XY.ordinal()] = 15;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.CHANGE_DEVICE_DIRECTION.ordinal()] = 16;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.playerCommandMapping[DeviceCommand.STOP_SD_VIDEO.ordinal()] = 17;
        } catch (final NoSuchFieldError ignored) {
        }
        // Filled last; only the four move directions get case numbers here.
        directionMapping = new int[RockerView.RockerDirection.values().length];
        try {
            PlayerStateSwitchMap.directionMapping[RockerView.RockerDirection.DIRECTION_DOWN.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.directionMapping[RockerView.RockerDirection.DIRECTION_UP.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.directionMapping[RockerView.RockerDirection.DIRECTION_RIGHT.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            PlayerStateSwitchMap.directionMapping[RockerView.RockerDirection.DIRECTION_LEFT.ordinal()] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
    }
}
