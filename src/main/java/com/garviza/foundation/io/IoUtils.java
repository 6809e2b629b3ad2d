package com.garviza.foundation.io;

/**
 * The quiet close helper under the name that some callers use; see {@link CloseUtils}.
 */
public final class IoUtils extends CloseUtils {

    private IoUtils() {
    }
}
