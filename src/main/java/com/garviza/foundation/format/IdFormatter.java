package com.garviza.foundation.format;

import com.garviza.foundation.privacy.LogRedactor;

/**
 * Formats a device id for a log line, redacted.
 */
public final class IdFormatter {

    private IdFormatter() {
    }

    public static String format(String deviceId) {
        return LogRedactor.redact(deviceId);
    }
}
