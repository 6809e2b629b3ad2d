/*
 * Reports a device's sleep state as a DeviceStateException carrying OnlineType.SLEEP.
 */
package plugin.video.device.stream.exception;

import com.garviza.huawei.remote.mediacontrol.DeviceStateException;
import com.velravik.sdk.platform.constant.device.OnlineType;

/**
 * The device to play is asleep.
 */
public class DeviceSleepException extends DeviceStateException {

    public DeviceSleepException() {
        // Every instance carries SLEEP, so callers pass nothing.
        super(OnlineType.SLEEP);
    }
}
