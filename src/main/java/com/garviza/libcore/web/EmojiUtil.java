/*
 * Reports whether a string holds any code point from a fixed set of ranges and single values.
 */
package com.garviza.libcore.web;

/**
 * Finds emoji in user input (names may not hold them).
 */
public final class EmojiUtil {

    private EmojiUtil() {
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // The loop steps by code point, not by char: a code point above 0xFFFF spans two chars, so
        // charCount moves i by 2 and a lone surrogate is never tested.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
    }
}
