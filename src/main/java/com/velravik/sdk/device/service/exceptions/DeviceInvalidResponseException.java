/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.velravik.sdk.device.service.exceptions;

public class DeviceInvalidResponseException extends Exception {
    public DeviceInvalidResponseException(String message) {
        super(message);
    }
}
