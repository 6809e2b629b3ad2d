/*
 * Passes the permission list from the basic shared-permission request unchanged to the presenter's
 * handlePermissions, which turns it into five flags for the view.
 */
package com.garviza.video.plugin.sharepermission;

import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

import rx.functions.Action1;

class PermissionSubscriber implements Action1<List<DevSharePermission>> {
    final SharedPermissionPresenterImpl presenter;

    PermissionSubscriber(SharedPermissionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<DevSharePermission> devSharePermissions) {
        presenter.handlePermissions(devSharePermissions);
    }
}
