/*
 * Address data for a purchase server, with one helper that joins the base URL and a page path.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A purchase web server: base URL, page path and version.
 */
public class PayWebServer {

    private String url;

    private String path;

    private int version;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    /**
     * Appends the argument, not the stored path field, straight onto url with no separator; url
     * "host" and "/buy" give "host/buy", so one of the two must carry the slash.
     */
    public String getUrlStringWithPath(String path) {
        return url + path;
    }

    @Override
    public String toString() {
        return "PayWebServer{" + "url=" + url + ", " + "path=" + path + ", " + "version=" + version + "}";
    }
}
