package com.garviza.libcore.web;

import android.util.Patterns;

/**
 * Tells whether a link is an e-mail address (with or without "mailto:").
 */
public final class EmailAddressChecker {
    private static final String MAILTO = "mailto:";

    private EmailAddressChecker() {
    }

    public static boolean isEmailAddress(String url) {
        if (url == null) {
            return false;
        }
        String address = url.regionMatches(true, 0, MAILTO, 0, MAILTO.length()) ? url.substring(MAILTO.length()) : url;
        return Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }
}
