/*
 * Reads the pay web server list from a result. When the list has at least one entry, the first
 * server's URL, path and version are copied into the shared PayConfigCache singleton, which is
 * then marked initialized.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.cloud.config.PayConfigCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import rx.functions.Action1;

import java.util.List;

class PayWebServersHandler implements Action1<GetPayWebServersResult> {
    final SpecialVideoActivity activity;

    PayWebServersHandler(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetPayWebServersResult result) {
        List<PayWebServer> payWebServersList = result.getPayWebServersList();
        // A null or empty list leaves the cache untouched, including its initialized flag.
        if (payWebServersList != null && payWebServersList.size() > 0) {
            // Only the first server is used, and any later entries are ignored.
            PayWebServer server = payWebServersList.get(0);
            String url = server.getUrlStringWithPath("");
            String path = server.getPath();
            int version = server.getVersion();

            PayConfigCache.getInstance().setUrl(url);
            PayConfigCache.getInstance().setPath(path);
            PayConfigCache.getInstance().setVersion(version);
            // The initialized flag is set last, after url, path and version have all been written.
            PayConfigCache.getInstance().setInitialized(true);
        }
    }
}
