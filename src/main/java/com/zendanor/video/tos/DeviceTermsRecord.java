package com.zendanor.video.tos;

/**
 * The stored terms decision for one device: agreed or declined, when, and which version.
 */
public class DeviceTermsRecord {
    public final String deviceId;
    public final boolean agreed;
    public final long time;
    public final String version;

    public DeviceTermsRecord(String deviceId, boolean agreed, long time, String version) {
        this.deviceId = deviceId;
        this.agreed = agreed;
        this.time = time;
        this.version = version;
    }

    public boolean isAgree() {
        return agreed;
    }
}
