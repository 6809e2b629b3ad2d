package com.velravik.sdk.platform.constant.device;

/**
 * State of a device's assurance service as last fetched.
 */
public enum AssuranceServState {
    NO_SERVICE(0),
    HAS_SERVICE(1),
    GET_SUCCESS(2),
    GET_FAILED(3);

    private final int num;

    AssuranceServState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NO_SERVICE for an unknown number. */
    public static AssuranceServState getServState(int num) {
        for (AssuranceServState t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NO_SERVICE;
    }
}
