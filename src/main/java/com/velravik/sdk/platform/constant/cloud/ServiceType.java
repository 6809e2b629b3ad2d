package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of device a cloud service is sold for.
 */
public enum ServiceType {
    ALL(0),
    IPCAM(1),
    DVR_NVR(2),
    DOORBELL(3),
    GARAGE_DOOR(4),
    PERSONAL_CLOUD_STORAGE(5);

    private final int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or ALL for an unknown number. */
    public static ServiceType getServiceType(int num) {
        for (ServiceType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return ALL;
    }
}
