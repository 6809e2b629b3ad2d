/*
 * View callbacks fired when the active network moves between mobile and Wi-Fi.
 */
package com.zendanor.video.netstate.contract;

import com.zendanor.video.base.view.BaseCallback;

public interface NetSwitchListener extends BaseCallback {

    void onSwitchToMobile();

    void onSwitchToWifi();

}
