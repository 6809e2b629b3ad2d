package com.velravik.ui;

import android.net.Uri;

/**
 * One local snapshot or recording (for a recording, its thumbnail), by file uri.
 */
public class Media {

    /**
     * Recording thumbnails of the old layout sit in this folder, next to their videos.
     */
    private static final String LEGACY_THUMB_DIR = "FenravioVideoThumb";

    private final Uri uri;
    private MediaType mediaType = MediaType.IMAGE;

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isLegacyMedia() {
        String path = uri == null ? null : uri.getPath();
        return path != null && path.contains(LEGACY_THUMB_DIR);
    }
}
