/*
 * Contract for a player screen presenter. It covers lifecycle hooks, pane control, device identity
 * and online state, a running flag with its query, and PSP refresh and dialog; PreviewPresenter
 * implements it.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.params.DeviceCategory;

public interface PlayerPresenter {
    void destroy();

    void onFooterChanged(String footer);

    void hidePanes();

    void onPaneShown();

    void onPause();

    void onResume();

    void refreshPsp();

    void setDeviceCategory(DeviceCategory deviceCategory);

    void setDeviceOnline(boolean online);

    void setRunningFlag(boolean running);

    boolean isRunningState();

    void setDeviceId(String deviceId);

    void setDevice(Device device);

    void showPspDialog();
}
