package com.zendanor.video.localfile;

/**
 * The local storage of the device that the plugin shows (see LocalFileManager).
 */
public class DeviceStorageInfo extends LocalFileManager {

    public DeviceStorageInfo(String deviceId, String folderName, String ownerNumber) {
        super(deviceId, folderName, ownerNumber);
    }
}
