/*
 * Receives the five permission flags, or the failure, from SharedPermissionPresenterImpl on the
 * Android main thread.
 */
package com.garviza.video.plugin.sharepermission;

public interface SharedPermissionView {
    void onPermissionsLoaded(boolean hasVideoPermission,
                             boolean hasMsgPermission,
                             boolean hasIntercomPermission,
                             boolean hasControlPermission,
                             boolean hasLocalRecordPermission);

    void onError2(Throwable throwable);
}
