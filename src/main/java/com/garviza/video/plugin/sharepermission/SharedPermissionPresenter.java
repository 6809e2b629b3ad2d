/*
 * Starts the two kinds of shared-permission loads for one device.
 */
package com.garviza.video.plugin.sharepermission;

public interface SharedPermissionPresenter {
    void loadSharedPermission(String devId);

    void loadSharedAdvancePermission(int sharedType, String devToken);
}
