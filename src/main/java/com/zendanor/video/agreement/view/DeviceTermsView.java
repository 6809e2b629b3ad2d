/*
 * Declares the display callbacks a screen implements on top of BaseCallback: showing a device and
 * its details, owner, name, alias and status, the terms, an activity service and NPS, and
 * switching loading, retry, empty, error and share states.
 */
package com.zendanor.video.agreement.view;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;

import com.zendanor.video.base.view.BaseCallback;

public interface DeviceTermsView extends BaseCallback {
    void showDevice(Device device);

    void showTos();

    void showActivityService(GetActivityServiceListResult.ActivityService activityService);

    void showNps();

    void setLoading(boolean show);

    void setShareState(String ownerAccount, boolean isShared);

    void showContent();

    void refreshList();

    void showError();

    void showDeviceDetail(Device device);

    void showOwnerName(String ownerName);

    void showDeviceName(String deviceName);

    void showAlias(String alias);

    void showStatus(String status);

    void dismiss2();
    
    void showLoading3();

    void showEmptyView();

    void showRetry();

    void hideRetry();


}
