package com.garviza.foundation.device;

import com.garviza.foundation.crypto.SHA256Util;

/**
 * Turns a device id into the key under which the app stores that device's preferences, files
 * and folders: its SHA-256, so that no raw id is written. The callers reach the same key under
 * several names; all of them give {@link #toKey}.
 */
public class DeviceIdUtil {

    protected DeviceIdUtil() {
    }

    public static String toKey(String deviceId) {
        return SHA256Util.getSHA256(deviceId);
    }

    public static String hash(String text) {
        return toKey(text);
    }

    public static String getKey(String deviceId) {
        return toKey(deviceId);
    }

    public static String getDeviceKey(String deviceId) {
        return toKey(deviceId);
    }

    public static String getDeviceId(String deviceId) {
        return toKey(deviceId);
    }

    public static String getDbDeviceId(String deviceId) {
        return toKey(deviceId);
    }

    public static String getDeviceUid(String deviceId) {
        return toKey(deviceId);
    }

    public static String getIdentifier(String deviceId) {
        return toKey(deviceId);
    }

    public static String getDevicePath(String deviceId) {
        return toKey(deviceId);
    }

    public static String encode(String deviceId) {
        return toKey(deviceId);
    }

    public static String convert(String deviceId) {
        return toKey(deviceId);
    }

    public static String format(String deviceId) {
        return toKey(deviceId);
    }

    public static String formatId(String deviceId) {
        return toKey(deviceId);
    }

    public static String normalizeId(String deviceId) {
        return toKey(deviceId);
    }

    public static String shortId(String deviceId) {
        return toKey(deviceId);
    }

    public static String buildKey(String deviceId) {
        return toKey(deviceId);
    }

    public static String toFileName(String deviceId) {
        return toKey(deviceId);
    }

    public static String toDirName(String deviceId) {
        return toKey(deviceId);
    }

    public static String toPreferenceKey(String deviceId) {
        return toKey(deviceId);
    }
}
