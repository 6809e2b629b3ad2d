package com.velravik.sdk.platform.constant.device;

/**
 * Product kinds a device may report; a device may report more than one.
 */
public enum ProductType {
    IPC(1),
    DVR(2),
    NVR(3),
    DOORBELL(4),
    VISUAL_GARAGE_DOOR(5),
    DV(6),
    SYLPH(7),
    OTHER(0);

    private final int num;

    ProductType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or OTHER for an unknown number. */
    public static ProductType getProductType(int num) {
        for (ProductType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return OTHER;
    }

    /** The number as the cloud storage server takes it in its productType parameter. */
    public String getType() {
        return String.valueOf(num);
    }
}
