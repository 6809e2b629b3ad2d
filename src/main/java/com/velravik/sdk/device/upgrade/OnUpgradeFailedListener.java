/*
 * A callback told, with an error number, that an upgrade failed for a device id.
 */
package com.velravik.sdk.device.upgrade;

public interface OnUpgradeFailedListener {
    void onUpgradeFailed(String deviceId, int errorNo);
}
