/*
 * Holds the plug-in's build settings as plain string properties with getters and setters. Nothing
 * is checked or derived: each field is null until its setter runs and then returns exactly what
 * was last set. Per PluginConfig, the Application copies productSeries into the process-wide
 * PluginConfig.productSeries when it loads this object, and broadcast action names carry that copy
 * as a suffix.
 */
package com.garviza.config;

/**
 * The plug-in's build configuration: product series, versions, ids and keys.
 */
public class PluginConfigInfo {
    /**
     * Any field may be null or empty, since no setter rejects either; readers must allow for both.
     */
    private String productSeries;
    private String versionCode;
    private String versionName;
    private String applicationId;
    private String clientId;
    private String peckerReportAppKey;
    private String dnsConfigFile;
    private String buglyId;
    private String hiLinkPluginAppID;
    private String pluginHmsScope;

    public String getProductSeries() {
        return productSeries;
    }

    public void setProductSeries(String productSeries) {
        this.productSeries = productSeries;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPeckerReportAppKey() {
        return peckerReportAppKey;
    }

    public void setPeckerReportAppKey(String peckerReportAppKey) {
        this.peckerReportAppKey = peckerReportAppKey;
    }

    public String getDnsConfigFile() {
        return dnsConfigFile;
    }

    public void setDnsConfigFile(String dnsConfigFile) {
        this.dnsConfigFile = dnsConfigFile;
    }

    public String getBuglyId() {
        return buglyId;
    }

    public void setBuglyId(String buglyId) {
        this.buglyId = buglyId;
    }

    public String getHiLinkPluginAppID() {
        return hiLinkPluginAppID;
    }

    public void setHiLinkPluginAppID(String hiLinkPluginAppID) {
        this.hiLinkPluginAppID = hiLinkPluginAppID;
    }

    public String getPluginHmsScope() {
        return pluginHmsScope;
    }

    public void setPluginHmsScope(String pluginHmsScope) {
        this.pluginHmsScope = pluginHmsScope;
    }

    /**
     * Fields still unset appear as the text null, because string concatenation prints a null
     * reference that way.
     */
    @Override
    public String toString() {
        // Keys and ids are left out so that the line can go to the log.
        return "PluginConfigInfo{productSeries=" + productSeries + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", applicationId=" + applicationId
                + ", dnsConfigFile=" + dnsConfigFile + '}';
    }
}
