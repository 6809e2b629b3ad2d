package com.zendanor.video.image.util;

/**
 * The ImageCache key of an alarm message's picture: its push id.
 */
public class PushImageNames {

    private PushImageNames() {
    }

    public static String getImageKey(String pushId) {
        return pushId;
    }
}
