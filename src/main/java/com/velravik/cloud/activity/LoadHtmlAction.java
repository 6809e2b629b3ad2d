/*
 * Renders an HTML string in the order detail web view as UTF-8 text/html against the stored base
 * URL, doing nothing when given null.
 */
package com.velravik.cloud.activity;

import rx.functions.Action1;

class LoadHtmlAction implements Action1<String> {

    final OrderDetailWebViewActivity activity;

    final String baseUrl;

    LoadHtmlAction(OrderDetailWebViewActivity activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    @Override
    public void call(String html) {
        if (html != null) {
            activity.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
        }
    }
}
