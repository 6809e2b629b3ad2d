package com.garviza.foundation.privacy;

/**
 * Hides ids, tokens, names and addresses in log lines: only the first and last three characters
 * of a value stay, and a short value is hidden whole.
 */
public class LogRedactor {
    private static final int KEEP = 3;

    protected LogRedactor() {
    }

    public static String redact(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        if (value.length() <= KEEP * 2) {
            return "***";
        }
        return value.substring(0, KEEP) + "***" + value.substring(value.length() - KEEP);
    }

    public static String mask(String value) {
        return redact(value);
    }
}
