package com.velravik.sdk.device.service;

/**
 * Base of the device's answers. A failed command hands the response itself to onError, so it is
 * a Throwable that carries the device's code.
 */
public class BaseCmdResponse extends Throwable {

    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return getClass().getSimpleName() + " code=" + code;
    }
}
