/*
 * Table from DeviceOnlineState ordinals to the case numbers 1, 2 and 3 for ONLINE, SLEEP and
 * OFFLINE, filled once in the static initializer so a switch over the state can use plain int
 * cases.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;

class ConnectionStateMap {
    /**
     * Sized by the enum's value count; any constant not listed keeps 0, which matches no case.
     */
    static final int[] $SwitchMap$com$garviza$video$plugin$c314$player$model$PlayerMode$DeviceOnlineState = new int[DeviceOnlineState.values().length];

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one absent constant leaves
        // the others filled.
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$model$PlayerMode$DeviceOnlineState[DeviceOnlineState.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$model$PlayerMode$DeviceOnlineState[DeviceOnlineState.SLEEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$garviza$video$plugin$c314$player$model$PlayerMode$DeviceOnlineState[DeviceOnlineState.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
