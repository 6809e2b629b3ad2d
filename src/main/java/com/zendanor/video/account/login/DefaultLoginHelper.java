package com.zendanor.video.account.login;

/**
 * The sign-in used by the application: through the host's code (see ThirdLoginApi).
 */
public class DefaultLoginHelper implements LoginHelper {
}
