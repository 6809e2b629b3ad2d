/*
 * Names the device play target under UniqueId; DeviceId adds nothing to DeviceTarget.
 */
package com.velravik.player.entity;

import com.velravik.player.controller.PlayTarget;

/**
 * Ids of play targets.
 */
public class UniqueId {

    public static class DeviceId extends PlayTarget.DeviceTarget {
        public DeviceId(String deviceId) {
            super(deviceId);
        }
    }
}
