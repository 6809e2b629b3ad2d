/*
 * Wraps Android SharedPreferences so callers can store and read single values by file name and key
 * without handling editors. put picks the typed setter from the value's class. get picks the typed
 * getter from the class of the default and falls back to the default when the key is absent or
 * stored with another type. removeDeviceFiles clears a device's entries from the per-device files
 * and from the default file. Most other public methods are alias overloads of put, get and remove.
 */
package com.zendanor.video.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendanor.video.base.context.BaseApplication;

import java.util.Map;

/**
 * Small values kept on the phone in SharedPreferences: either in the default file (key, value)
 * or in a named file (file, key, value). Values are String, Integer, Long, Float or Boolean; a
 * read gives back the type of its default.
 */
public class LocalFileUtil {
    /**
     * The file used by every overload that takes no file name.
     */
    private static final String DEFAULT_FILE = "garviza_local_file";
    /**
     * The named files that hold one entry per device, keyed by the device key.
     */
    private static final String[] DEVICE_FILES = {"lunch", "autoplay", "YUN_DISMISS"};

    private LocalFileUtil() {
    }

    /**
     * Files are private to the app; each call looks the file up by name.
     */
    private static SharedPreferences prefs(String file) {
        return BaseApplication.appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Types other than the four handled ones are stored as their toString text, so a Double 1.5
     * becomes "1.5" and must be read back with a String default. A null value goes to putString
     * with null, which SharedPreferences treats as removing the key.
     */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String file, String key, T def) {
        SharedPreferences sp = prefs(file);
        // An absent key returns the default object itself, null included.
        if (!sp.contains(key)) {
            return def;
        }
        try {
            if (def instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
            } else if (def instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
            } else if (def instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) def));
            } else if (def instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) def));
            }
            return (T) sp.getString(key, (String) def);
        } catch (ClassCastException e) {
            // The stored value has another type than the default.
            return def;
        }
    }

    /**
     * The two-argument put and get use the default file; the overloads that follow are other names
     * for put, get and remove.
     */
    public static void put(String key, Object value) {
        put(DEFAULT_FILE, key, value);
    }

    public static <T> T get(String key, T def) {
        return get(DEFAULT_FILE, key, def);
    }

    public static void putValue(String key, Object value) {
        put(DEFAULT_FILE, key, value);
    }

    public static void putValue(String file, String key, Object value) {
        put(file, key, value);
    }

    public static void save(String file, String key, Object value) {
        put(file, key, value);
    }

    public static void saveValue(String file, String key, Object value) {
        put(file, key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        put(DEFAULT_FILE, key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return get(DEFAULT_FILE, key, def);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return get(file, key, def);
    }

    public static boolean getSpBoolean(String file, String key, boolean def) {
        return get(file, key, def);
    }

    public static boolean getPrefBoolean(String file, String key, boolean def) {
        return get(file, key, def);
    }

    public static boolean readBoolean(String key, boolean def) {
        return get(DEFAULT_FILE, key, def);
    }

    public static boolean readBoolean(String file, String key, boolean def) {
        return get(file, key, def);
    }

    public static float getFloat(String key, float def) {
        return get(DEFAULT_FILE, key, def);
    }

    public static String getString(String key, String def) {
        return get(DEFAULT_FILE, key, def);
    }

    public static void remove(String key) {
        prefs(DEFAULT_FILE).edit().remove(key).apply();
    }

    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    public static void removeDeviceEntry(String file, String key) {
        remove(file, key);
    }

    /**
     * Empties every key of the named file.
     */
    public static void clear(String file) {
        prefs(file).edit().clear().apply();
    }

    /**
     * Removes what is kept for one device: its entry in each per-device file, and the keys of
     * the default file that end with the device key.
     */
    public static void removeDeviceFiles(String deviceKey) {
        // Without this check an empty key would match every entry, since each key ends with "",
        // and the loop below would empty the whole default file.
        if (deviceKey == null || deviceKey.isEmpty()) {
            return;
        }
        for (String file : DEVICE_FILES) {
            remove(file, deviceKey);
        }
        SharedPreferences sp = prefs(DEFAULT_FILE);
        SharedPreferences.Editor editor = sp.edit();
        // A default-file key is removed when it ends with the device key. For device "ABC123", a
        // key such as "lastChannelABC123" is removed.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getKey().endsWith(deviceKey)) {
                editor.remove(entry.getKey());
            }
        }
        // All removals from the default file go through one editor and are written by a single
        // apply.
        editor.apply();
    }

    public static void deleteFiles(String deviceKey) {
        removeDeviceFiles(deviceKey);
    }

    public static void clearDeviceFiles(String deviceKey) {
        removeDeviceFiles(deviceKey);
    }

    public static void clearDeviceData(String deviceKey) {
        removeDeviceFiles(deviceKey);
    }
}
