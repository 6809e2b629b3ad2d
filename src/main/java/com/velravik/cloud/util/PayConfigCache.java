/*
 * Holds one process-wide pay server setting, reached through getInstance: base url, path, version
 * and an availability flag. Until set they read as null, null, 0 and false, and setUrl and
 * setInitialized only forward to setBaseUrl and setAvailable.
 */
package com.velravik.cloud.util;

/**
 * The pay server learnt from getPayWebServers, kept for the pay pages opened later.
 */
public class PayConfigCache {

    private static final PayConfigCache INSTANCE = new PayConfigCache();

    private String baseUrl;
    private String path;
    private int version;
    private boolean available;

    protected PayConfigCache() {
    }

    public static PayConfigCache getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUrl(String url) {
        setBaseUrl(url);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setInitialized(boolean initialized) {
        setAvailable(initialized);
    }

    /**
     * True only when the availability flag is set and a base url exists, so a caller needs both
     * setters before the cache counts.
     */
    public boolean isPayServerCached() {
        return available && baseUrl != null;
    }
}
