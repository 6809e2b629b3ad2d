package com.velravik.sdk.platform.base;

/**
 * A platform request: the command name that the server dispatches on and the tracer that links it
 * to its reports. Subclasses add a body; Gson writes all fields as the request JSON.
 */
public abstract class BaseRequest {

    /** This app install's id, read once by the first request; null makes the next one read it again. */
    public static String appDid;

    public String cmd;

    public String app_request_tracer;

    protected BaseRequest(String cmd) {
        this.cmd = cmd;
    }

    /** Whether the request may be sent; a request with a wrong parameter is refused before it goes out. */
    public boolean verifyParameters() {
        return cmd != null;
    }
}
