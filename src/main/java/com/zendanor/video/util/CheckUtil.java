/*
 * Uses regular expressions to check whether trimmed text looks like a phone number or an e-mail
 * address; null text is never valid.
 */
package com.zendanor.video.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user typed as contact.
 */
public class CheckUtil {
    /**
     * An optional "+", then a digit, 5 to 18 digits, spaces or hyphens, and a final digit. "+86
     * 138-1234" matches; "12345" is too short.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 -]{5,18}[0-9]$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private CheckUtil() {
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
