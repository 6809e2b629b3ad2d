package com.zendanor.video.localfile;

/**
 * Where the current device's files are kept on the phone: the folder name that FilePathUtil
 * builds the device's picture, recording, panorama and preset-point folders under.
 */
public class LocalFileManager {
    private final String deviceId;
    private final String folderName;
    private final String ownerNumber;

    public LocalFileManager(String deviceId, String folderName, String ownerNumber) {
        this.deviceId = deviceId;
        this.folderName = folderName;
        this.ownerNumber = ownerNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * The folder name that downloaded message clips are kept under (see FilePathUtil.getMsgVideoDir).
     */
    public String getOwnerNumber() {
        return ownerNumber;
    }

    public String getRootPath() {
        return folderName;
    }

    public String getBasePath() {
        return folderName;
    }

    public String getPath() {
        return folderName;
    }

    public String getStoragePath() {
        return folderName;
    }

    public String getGalleryId() {
        return folderName;
    }

    public String getUserId() {
        return folderName;
    }

    public String getAccountName() {
        return folderName;
    }
}
