/*
 * Builder for the values the SDK is installed with. build takes the required context and
 * PluginConfigManager. The chained setters fill the optional enterprise code, client id, API type
 * and log reporting, and the getters read them back.
 */
package com.velravik.sdk;

import android.content.Context;

import com.garviza.config.PluginConfigManager;
import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * What the SDK is installed with: the application context, the plugin's configuration, and the
 * client identity the platform knows the app by.
 */
public class SdkBuilder {

    private final Context context;
    private final PluginConfigManager pluginConfigManager;
    private String enterpriseCode;
    private String clientId;
    /**
     * Defaults to ApiType.VIDEO when apiType is never called.
     */
    private ApiType apiType = ApiType.VIDEO;
    /**
     * False unless reportLog(true) is called.
     */
    private boolean reportLog;

    /**
     * Private, so instances come only from build. enterpriseCode and clientId stay null until set.
     */
    private SdkBuilder(Context context, PluginConfigManager pluginConfigManager) {
        this.context = context;
        this.pluginConfigManager = pluginConfigManager;
    }

    public static SdkBuilder build(Context context, PluginConfigManager pluginConfigManager) {
        return new SdkBuilder(context, pluginConfigManager);
    }

    /**
     * Each setter returns this so calls can be chained after build.
     */
    public SdkBuilder enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public SdkBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public SdkBuilder apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public SdkBuilder reportLog(boolean reportLog) {
        this.reportLog = reportLog;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public PluginConfigManager getPluginConfigManager() {
        return pluginConfigManager;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public boolean isReportLog() {
        return reportLog;
    }
}
