/*
 * Loads the permissions shared to the current user on a device, either in basic form by device id
 * or in advanced form by share type and device token, and reports them to a SharedPermissionView.
 * Both loads are RxJava subscriptions observed on the Android main thread. Their success handlers
 * call handlePermissions, and their error handlers call the view's onError2, skipping a null view.
 */
package com.garviza.video.plugin.sharepermission;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.DevicePermissionManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SharedPermissionPresenterImpl implements SharedPermissionPresenter {
    private static final String TAG = "f";
    private static final int DEFAULT_TYPE = 1;
    final SharedPermissionView view;

    public SharedPermissionPresenterImpl(SharedPermissionView view) {
        this.view = view;
    }

    @Override
    public void loadSharedAdvancePermission(int sharedType, String devToken) {
        Log.d(TAG, "getPlugSharedAdvancePermission");
        List<String> devTokenList = new ArrayList<>();
        devTokenList.add(devToken);
        Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(sharedType, devTokenList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AdvancePermissionSubscriber(this, devToken), new AdvancePermissionErrorHandler(this));
    }

    public void handlePermissions(List<DevSharePermission> sharePermissionList) {
        boolean hasMsgPermission = false;
        boolean hasVideoPermission = false;
        boolean hasIntercomPermission = false;
        boolean hasControlPermission = false;
        boolean hasLocalRecordPermission = false;
        // An entry counts only when its value matches and its status is 1. Once a flag is set, a
        // later entry for the same value cannot clear it, so [10006 status 1, 10006 status 0]
        // still gives video permission. An empty list leaves all five flags false.
        for (DevSharePermission devSharePermission : sharePermissionList) {
            if (devSharePermission.getPermissionValue() == 10004 && devSharePermission.getStatus() == 1) {
                hasMsgPermission = true;
            }
            if (devSharePermission.getPermissionValue() == 10006 && devSharePermission.getStatus() == 1) {
                hasVideoPermission = true;
            }
            if (devSharePermission.getPermissionValue() == 10002 && devSharePermission.getStatus() == 1) {
                hasIntercomPermission = true;
            }
            if (devSharePermission.getPermissionValue() == 10003 && devSharePermission.getStatus() == 1) {
                hasControlPermission = true;
            }
            if (devSharePermission.getPermissionValue() == 10007 && devSharePermission.getStatus() == 1) {
                hasLocalRecordPermission = true;
            }
        }
        Log.i("SharedDevicePermissionPresenterImpl", "hasMsg: " + hasMsgPermission + "   hasCvr: " + hasVideoPermission + "   hasTalk: " + hasIntercomPermission + "   hasVideoCtrl: " + hasControlPermission + "   hasLocal: " + hasLocalRecordPermission);
        if (view != null) {
            // Arguments go in the order video, message, intercom, control, local record, which
            // differs from the order the flags are declared above.
            view.onPermissionsLoaded(hasVideoPermission, hasMsgPermission, hasIntercomPermission, hasControlPermission, hasLocalRecordPermission);
        }
    }

    @Override
    public void loadSharedPermission(String devId) {
        DevicePermissionManager.getInstance().getSharedToMeDevPermission(devId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PermissionSubscriber(this), new PermissionErrorHandler(this));
    }
}
