package com.velravik.sdk.throwable;

/**
 * A failure inside the SDK itself, not one the platform reported.
 */
public class SDKInnerError extends Exception {

    public SDKInnerError(String message) {
        super(message);
    }
}
