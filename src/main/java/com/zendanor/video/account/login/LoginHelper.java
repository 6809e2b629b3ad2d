package com.zendanor.video.account.login;

/**
 * Signs the plugin in again when the cloud session has expired.
 */
public interface LoginHelper {
}
