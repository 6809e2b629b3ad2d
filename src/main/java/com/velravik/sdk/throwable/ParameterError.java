package com.velravik.sdk.throwable;

/**
 * A request whose parameters did not pass its own check, so it was not sent.
 */
public class ParameterError extends Exception {

    public ParameterError() {
        super("request parameters are not valid");
    }
}
