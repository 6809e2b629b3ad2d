package com.velravik.sdk.device.util;

/**
 * Called when the device refuses a command for lack of authorization (codes 2 and 2200).
 */
public interface AuthDevFailureInterceptor {
    /**
     * @return true when the authorization was renewed and the command may be sent again
     */
    boolean reAuth();
}
