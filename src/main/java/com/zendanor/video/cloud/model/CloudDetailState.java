package com.zendanor.video.cloud.model;

/**
 * State of a device's cloud storage service as shown to the user.
 */
public enum CloudDetailState {
    OPENED_NORMAL,
    NEAR_EXPIRE,
    HAS_EXPIRED,
    NOT_OPEN,
    NOT_SUPPORT
}
