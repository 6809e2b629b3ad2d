package com.velravik.player.model;

import java.util.Map;

/**
 * A file or url for the local MediaPlayer, with the http headers to send, if any.
 */
public class LocalSource {
    String path;
    Map<String, String> headers;

    public LocalSource(String path) {
        this.path = path;
    }

    public LocalSource(String uri, Map<String, String> headers) {
        this.path = uri;
        this.headers = headers;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return path;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
