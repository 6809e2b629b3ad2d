package com.velravik.video.constant;

/**
 * Outcome or step of a clip download. Negative codes are failures; a device refusal is its
 * command code negated.
 */
public enum DownLoadResult {
    DOWN_SUCCESS(0),
    DOWN_PREPARE(1),
    SEND_CMD_SUCCESS(2),
    DOWN_STARTING_CLIPS(3),
    DOWN_FAIL(-1),
    DOWN_CANCEL(-2),
    DOWN_TIMEOUT(-3),
    DOWN_NULL_CLIPS(-4),
    CLIPS_HAD_DOWN(-5),
    DOWN_NO_STORAGE(-6),
    DOWN_WITH_TRAFFIC(-7),
    NO_MSG_FOR_ALARM(-8),
    DOWN_NET_ERROR_SD(-9),
    DOWN_NET_ERROR_CLOUD(-10),
    DOWN_FAIL_INTERNAL_CAUSES(-11),
    DOWN_FAIL_COMPOSITE(-12),
    DEV_NO_RAM(-1001);

    private final int code;

    DownLoadResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the result with this code, or null when there is none
     */
    public static DownLoadResult get2(int code) {
        for (DownLoadResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return null;
    }
}
