/*
 * Receives the result of the session-cookie removal in DevUnbindActivity.syncCookies; the removed
 * flag is ignored and the activity reference is only stored.
 */
package com.zendanor.video.account.activity;

import android.webkit.ValueCallback;

class CookieRemoveCallback implements ValueCallback<Boolean> {

    final DevUnbindActivity activity;

    CookieRemoveCallback(DevUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
    }
}
