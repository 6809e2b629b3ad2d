/*
 * Callback for a device settings screen: a result message tagged with an action id, and a clear
 * request.
 */
package com.zendanor.video.device.view;

import com.zendanor.video.base.view.BaseCallback;

public interface DeviceSettingsView extends BaseCallback {
    void onResult(String msg, int action_id);

    void onClear();
}
