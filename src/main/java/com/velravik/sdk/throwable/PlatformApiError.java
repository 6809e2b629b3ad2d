package com.velravik.sdk.throwable;

/**
 * A platform call that came back with a code other than 0: the code and the server's description.
 */
public class PlatformApiError extends Exception {

    private final int platformErrorCode;
    private final String errorDescription;

    public PlatformApiError(int platformErrorCode, String errorDescription) {
        super(errorDescription);
        this.platformErrorCode = platformErrorCode;
        this.errorDescription = errorDescription;
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "PlatformApiError platformErrorCode=" + platformErrorCode + "," + errorDescription;
    }
}
