package com.velravik.sdk.http.okhttp.intercept.http;

/**
 * Called when the platform refuses a call because the session is no longer valid.
 */
public interface AuthFailureInterceptor {

    /** The platform code of a refused session. */
    int AUTH_FAILED_CODE = 100008;

    /**
     * @return true when the session was renewed and the call may be sent again
     */
    boolean reAuth();
}
