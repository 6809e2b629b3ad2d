/*
 * Receives the page's calls from JsBridge on the JavaScript bridge thread and posts a matching
 * Runnable to the activity's UI thread. Each Runnable holds this bridge to reach the activity.
 */
package com.garviza.libcore.base;

class JsCallbackBridge implements BaseBrowserActivity.JsCallback {
    final BaseBrowserActivity activity;

    JsCallbackBridge(BaseBrowserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPopBackController() {
        activity.runOnUiThread(new GoBackRunnable(this));
    }

    @Override
    public void onAfterSaleRequested() {
        activity.runOnUiThread(new DialRunnable(this));
    }

    @Override
    public void onBackControllerChanged(int mode) {
        activity.runOnUiThread(new BackControllerRunnable(this, mode));
    }
}
