/*
 * Fluent holder for the values PeckerReporter.init reads. Every setter returns this, so a config
 * can be built in one chain starting from create(). The package-private fields are readable only
 * inside this package.
 */
package com.garviza.foundation.event;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ReportConfig {
    WeakReference<Context> contextRef;

    String appKey;
    String appSecret;
    String hostVersion;
    String appDid;
    String appVersion;
    String appChannel;

    public ReportConfig setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public ReportConfig setHostVersion(String hostVersion) {
        this.hostVersion = hostVersion;
        return this;
    }

    public ReportConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ReportConfig setAppDid(String appDid) {
        this.appDid = appDid;
        return this;
    }

    public ReportConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ReportConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public ReportConfig setContext(Context context) {
        // Kept weakly so the config does not keep the Context alive, which means readers must
        // expect get() to return null.
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    public static ReportConfig create() {
        return new ReportConfig();
    }
}
