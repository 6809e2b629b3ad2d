package com.fenravio.libijkplayer.util;

import java.util.Locale;

/**
 * Formats the length of a running recording.
 */
public class RecordTimeFormatter {

    /**
     * @param seconds elapsed seconds
     * @return "mm:ss", or "h:mm:ss" from one hour on
     */
    public static String format(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
