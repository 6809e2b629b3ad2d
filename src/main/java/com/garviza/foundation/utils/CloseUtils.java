package com.garviza.foundation.utils;

/**
 * The quiet close helper under the name that some callers use; see
 * {@link com.garviza.foundation.io.CloseUtils}.
 */
public final class CloseUtils extends com.garviza.foundation.io.CloseUtils {

    private CloseUtils() {
    }
}
