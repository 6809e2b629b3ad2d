/*
 * Handles the pay web server list: stops loading, takes the first server's base URL, path and
 * version, copies them to the activity and the shared PayConfigCache, marks the cache available,
 * then POSTs the order request to base URL plus path. A null or empty list changes nothing,
 * including the web view.
 */
package com.velravik.cloud.activity;

import com.velravik.cloud.util.PayConfigCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import rx.functions.Action1;

import java.nio.charset.StandardCharsets;
import java.util.List;

class PayWebServersCallback implements Action1<GetPayWebServersResult> {

    final OrderDetailWebViewActivity activity;

    PayWebServersCallback(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetPayWebServersResult getPayWebServersResult) {
        activity.cancelLoading();
        List<PayWebServer> servers = getPayWebServersResult.getPayWebServersList();
        if (servers != null && servers.size() > 0) {
            // Only the first entry is used; later servers are ignored.
            PayWebServer server = servers.get(0);
            activity.baseUrl = server.getUrlStringWithPath("");
            activity.path = server.getPath();
            activity.serverVersion = server.getVersion();
            PayConfigCache.getInstance().setBaseUrl(activity.baseUrl);
            PayConfigCache.getInstance().setPath(activity.path);
            PayConfigCache.getInstance().setVersion(activity.serverVersion);
            // Set last, after all three values are stored.
            PayConfigCache.getInstance().setAvailable(true);
            activity.webView.postUrl(activity.baseUrl + activity.path, activity.buildPostData(activity.requestParams).getBytes(StandardCharsets.UTF_8));
        }
    }
}
