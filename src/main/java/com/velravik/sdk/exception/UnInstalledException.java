package com.velravik.sdk.exception;

/**
 * The SDK was used before install.
 */
public class UnInstalledException extends RuntimeException {

    public UnInstalledException() {
        super("Velravik is not installed");
    }

    public UnInstalledException(String message) {
        super(message);
    }
}
