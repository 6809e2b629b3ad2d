package com.garviza.foundation.utils;

/**
 * The log redactor under the name that some callers use; see
 * {@link com.garviza.foundation.privacy.LogRedactor}.
 */
public final class LogRedactor extends com.garviza.foundation.privacy.LogRedactor {

    private LogRedactor() {
    }
}
