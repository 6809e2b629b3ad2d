/*
 * Static tables, indexed by enum ordinal, that turn PlayType and RockerView.RockerDirection
 * constants into int case numbers starting at 1. Ordinals that are not listed stay 0. Each store
 * sits in its own try, so a constant missing at run time throws NoSuchFieldError and only leaves
 * its slot 0, instead of failing class initialization.
 */
package com.fenravio.libijkplayer.widget;

import com.fenravio.libijkplayer.mode.PlayType;

class PlayTypeSwitchMap {

    /**
     * Sized from values().length, so every ordinal has a slot. LIVE_PLAY maps to 1,
     * CLOUD_CLIPS_PLAY to 2, CLOUD_ALL_DAY_PLAY to 3 and SD_PLAYTYPE to 4.
     */
    static final int[] playTypeMap = new int[PlayType.values().length];
    static final int[] rockerDirectionMap;

    static {
        try {
            playTypeMap[PlayType.LIVE_PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playTypeMap[PlayType.CLOUD_CLIPS_PLAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playTypeMap[PlayType.CLOUD_ALL_DAY_PLAY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            playTypeMap[PlayType.SD_PLAYTYPE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Same scheme for rocker directions: DOWN is 1, UP 2, RIGHT 3, LEFT 4 and CENTER 5.
        rockerDirectionMap = new int[RockerView.RockerDirection.values().length];
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_UP.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            rockerDirectionMap[RockerView.RockerDirection.DIRECTION_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
