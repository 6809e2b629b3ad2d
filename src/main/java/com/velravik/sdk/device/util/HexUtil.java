/*
 * Converts a byte array to uppercase hex, two characters per byte with the high nibble first. The
 * mask makes byte -1 print as FF, an empty array gives an empty string, and null gives the text
 * null.
 */
package com.velravik.sdk.device.util;

public class HexUtil {
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toHex(byte[] buffer){
    if(buffer == null){
      return "null";
    }
    char[] hexChars = new char[buffer.length * 2];
    for (int i = 0; i < buffer.length; i++) {
      int v = buffer[i] & 0xFF;
      hexChars[i * 2] = HEX_DIGITS[v >>> 4];
      hexChars[i * 2 + 1] = HEX_DIGITS[v & 0xF];
    }
    return new String(hexChars);
  }
}
