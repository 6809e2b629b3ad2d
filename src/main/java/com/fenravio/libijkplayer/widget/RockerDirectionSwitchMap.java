/*
 * Translates RockerView enum constants into small fixed case numbers, so direction handling does
 * not depend on the enums' ordinal order. Each table is indexed by ordinal and holds 1 to 5 for
 * modes and 1 to 4 for directions, and 0 for anything unmapped.
 */
package com.fenravio.libijkplayer.widget;

// Maps RockerView enum ordinals to switch case indexes
class RockerDirectionSwitchMap {
    /**
     * Sized from the mode values, so every mode ordinal is a valid index, and unlisted modes stay
     * 0.
     */
    static final int[] DIRECTION_MODE_MAP = new int[RockerView.RockerDirectionMode.values().length];
    static final int[] DIRECTION_MAP;

    static {
        try {
            // Each assignment is guarded on its own, so a constant missing at runtime leaves just
            // its slot at 0 and the rest still fill in.
            DIRECTION_MODE_MAP[RockerView.RockerDirectionMode.DIRECTION_2_HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MODE_MAP[RockerView.RockerDirectionMode.DIRECTION_2_VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MODE_MAP[RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_0.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MODE_MAP[RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MODE_MAP[RockerView.RockerDirectionMode.DIRECTION_8.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from RockerDirection.values(), so any ordinal always fits.
        DIRECTION_MAP = new int[RockerView.RockerDirection.values().length];
        try {
            // Left, right, up and down become 1 to 4 in that order, and any other direction keeps
            // 0.
            DIRECTION_MAP[RockerView.RockerDirection.DIRECTION_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MAP[RockerView.RockerDirection.DIRECTION_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MAP[RockerView.RockerDirection.DIRECTION_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION_MAP[RockerView.RockerDirection.DIRECTION_DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
