/*
 * Receives the auth service's reply through the activity's reply Messenger. A non-empty "result"
 * list of PluginAuthInfo is handed to the activity to enable buttons. The service is then unbound
 * and the connection cleared, so the next request binds afresh. Missing or empty data is only
 * logged, and the binding stays in place.
 */
package com.garviza.video.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.foundation.logger.Log;
import com.garviza.plugin.domain.model.PluginAuthInfo;

import java.util.List;

class AuthResultHandler extends Handler {
    final MainStandAloneActivity activity;

    AuthResultHandler(MainStandAloneActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        if (bundle == null) {
            Log.e("MainActivity", "messenger handleMessage bundle == null");
            return;
        }

        // The class loader must be set before reading, or the Parcelable entries cannot be
        // unmarshalled as PluginAuthInfo.
        bundle.setClassLoader(PluginAuthInfo.class.getClassLoader());
        List<PluginAuthInfo> result = bundle.getParcelableArrayList("result");
        if (result == null || result.isEmpty()) {
            Log.e("MainActivity", "messenger handleMessage result null or empty");
            return;
        }
        Log.i("MainActivity", "messenger handleMessage result " + result);
        activity.applyAuthInfoList(result);
        activity.unbindService(activity.authConnection);
        activity.authConnection = null;
    }
}
