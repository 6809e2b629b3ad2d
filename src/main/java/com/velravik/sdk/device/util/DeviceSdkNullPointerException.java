/*
 * A NullPointerException subtype that only passes its message to its parent.
 */
package com.velravik.sdk.device.util;

public class DeviceSdkNullPointerException extends NullPointerException {
    public DeviceSdkNullPointerException(String message) {
        super(message);
    }
}
