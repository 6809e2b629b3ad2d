/*
 * Reports a device's offline state as a DeviceStateException carrying OnlineType.OFFLINE.
 */
package plugin.video.device.stream.exception;

import com.garviza.huawei.remote.mediacontrol.DeviceStateException;
import com.velravik.sdk.platform.constant.device.OnlineType;

/**
 * The device to play is offline.
 */
public class DeviceOfflineException extends DeviceStateException {

    public DeviceOfflineException() {
        // Every instance carries OFFLINE, so callers pass nothing.
        super(OnlineType.OFFLINE);
    }
}
