/*
 * A mutable pair of a content Uri and a display name for one feedback attachment.
 */
package com.garviza.video.plugin.c314.feedback.model;

import android.net.Uri;

public class ReportAttachment {
    private Uri uri;
    private String name;

    public ReportAttachment(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
