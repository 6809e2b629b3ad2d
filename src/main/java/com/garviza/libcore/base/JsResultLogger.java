/*
 * Logs, under the activity's tag, the JSON-encoded result that evaluateJavascript delivers once
 * the page's clickBackBtn has run; it changes no state.
 */
package com.garviza.libcore.base;

import android.webkit.ValueCallback;

import com.garviza.foundation.logger.Log;

class JsResultLogger implements ValueCallback<String> {
    final BaseBrowserActivity activity;

    JsResultLogger(BaseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        Log.d(activity.TAG, "webPageGoBack, onReceiveValue=" + value);
    }
}
