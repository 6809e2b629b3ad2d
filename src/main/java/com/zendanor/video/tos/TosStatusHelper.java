/*
 * Stores terms-of-service choices in two SharedPreferences files. The per-device file holds, for
 * each identifier from DeviceIdUtil, an agreed flag, a timestamp and a version; its reads, writes
 * and clear run under a shared lock. The local file holds the owner's flag and time, plus one JSON
 * string mapping share-device identifiers to a flag and time. That JSON is parsed once into
 * shareTermsJson and rewritten in full on every share-device change. TosPresenterImpl reads the
 * per-device record first and uses the owner and share-device flags only when no record exists.
 */
package com.zendanor.video.tos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.mask.LogRedactor;
import com.garviza.foundation.logger.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tos State Detector
 */
public class TosStatusHelper {

    /**
     * Owner flag, owner time and the share-device JSON all live in this file, and clearLocalFlag
     * and clearEverything wipe it entirely.
     */
    private static final String LOCAL_TOS_PREFS = "GARVIZA_LOCAL_TOS_STATE";

    private static final String OWNER_STATUS_KEY = "KEY_TOS_STATUS_OWNER";
    private static final String OWNER_TIME_KEY = "KEY_TOS_ACTION_TIME_OWNER";

    public static final String SHOW_NPS_CIRCLE_KEY = "KEY_SHOW_NPS_CIRCLE";

    private static final String SHARE_STATUS_KEY = "KEY_TOS_STATUS_SHARE";
    private static final String SHARE_DEVICE_STATE_KEY = "KEY_SHARE_DEVICE_STATE";
    private static final String SHARE_DEVICE_TIME_KEY = "KEY_SHARE_DEVICE_ACTION_TIME";

    private static final String TAG = "TermOfServiceStatusHelper";

    /**
     * An in-memory copy of the share-device JSON, loaded lazily and not guarded by locker.
     * clearEverything and clearLocalFlag both reset it.
     */
    private static JSONObject shareTermsJson;

    public static boolean isOwnerAgreed() {
        final SharedPreferences sp = getLocalPrefs();

        // A never-written owner flag reads as false; the time is fetched only for the log.
        final boolean agreed = sp.getBoolean(OWNER_STATUS_KEY, false);
        final long millis = sp.getLong(OWNER_TIME_KEY, 0L);
        Log.d(TAG, "isOwnerTermsServiceAgreed flag = " + agreed + " actionTime = " + millis);
        return agreed;
    }

    /**
     * garviza_devices_tos_state 中key的结构：
     * 设备标识 + STATE_SUFFIX;     value: Boolean
     * 设备标识 + TIME_SUFFIX;      value: Long 时间戳
     * 设备标识 + VERSION_SUFFIX;   value: String Version
     */
    private static final String DEVICE_TOS_PREFS = "garviza_devices_tos_state";

    /**
     * Opened from the application context on each call, so it needs the application instance to
     * exist.
     */
    private static SharedPreferences getDevicePrefs() {
        return VelravikApplication.getInstance().getApplicationContext().getSharedPreferences(DEVICE_TOS_PREFS, Context.MODE_PRIVATE);
    }

    public static final String STATE_SUFFIX = "_STATE";
    public static final String TIME_SUFFIX = "_TIME";
    public static final String VERSION_SUFFIX = "_VERSION";

    /**
     * Guards only the per-device file methods; owner and share-device methods run without it.
     */
    private static final Object locker = "TermOfServiceStatusHelper";

    @SuppressLint("ApplySharedPref")
    public static void clearAllDeviceTerms() {
        synchronized (locker) {
            // commit blocks until the file is written, so the clear is finished when the method
            // returns; the local file is left untouched.
            getDevicePrefs().edit().clear().commit();
            Log.w(TAG, "clearAllDeviceTosState, done");
        }
    }

    /**
     * 更改指定设备的协议状态
     */
    public static void modifyDeviceTerms(String deviceId, boolean newState, String downloadedVersion) {
        synchronized (locker) {
            // An empty id changes nothing, so getDeviceTermsObj keeps returning its earlier result
            // for it.
            if (TextUtils.isEmpty(deviceId)) {
                Log.save(TAG, "modifyTermForDevice deviceId isEmpty");
                return;
            }
            // getDeviceTermsObj derives the same DeviceIdUtil identifier, so writer and reader
            // agree on key names.
            final String identifer = DeviceIdUtil.getIdentifier(deviceId);
            final long currentMillis = System.currentTimeMillis();
            // All three keys go through one editor, so the flag, time and version are applied
            // together; apply updates memory at once and writes to disk in the background.
            getDevicePrefs().edit()
                .putBoolean(identifer + STATE_SUFFIX, newState)
                .putLong(identifer + TIME_SUFFIX, currentMillis)
                .putString(identifer + VERSION_SUFFIX, downloadedVersion)
                .apply();
            Log.save(TAG, "modifyTermForDevice identifier = " + LogRedactor.mask(identifer) +
                " agree = " + newState + " currentMillis = " + currentMillis + " version = " + downloadedVersion);
        }
    }

    /**
     * 获取指定设备的协议状态
     */
    public static DeviceTermsRecord getDeviceTermsObj(String deviceId) {

        synchronized (locker) {
            if (TextUtils.isEmpty(deviceId)) {
                Log.save(TAG, "getDeviceToSObj deviceId isEmpty");
                return null;
            }
            final String identifier = DeviceIdUtil.getIdentifier(deviceId);
            Log.d(TAG, "getDeviceToSObj deviceIdentifier = " + identifier);

            final String stateKey = identifier + STATE_SUFFIX;
            // The state key alone decides whether a record exists; without it the caller falls
            // back to the legacy flags.
            if (!getDevicePrefs().contains(stateKey)) {
                Log.d(TAG, "getDeviceToSObj contain = false");
                return null;
            }


            Log.d(TAG, "getDeviceToSObj contain = true");

            // A missing time or version reads as 0 or null, e.g. a record holding only the state
            // key gives version null.
            final boolean agree = getDevicePrefs().getBoolean(identifier + STATE_SUFFIX, false);
            final long election = getDevicePrefs().getLong(identifier + TIME_SUFFIX, 0L);
            final String version = getDevicePrefs().getString(identifier + VERSION_SUFFIX, null);

            // The record keeps the raw deviceId, not the derived identifier.
            return new DeviceTermsRecord(deviceId, agree, election, version);
        }
    }


    public static void agreeAsOwner() {
        editOwnerTerms(true);
    }

    public static void declineOwner() {
        editOwnerTerms(false);
    }

    /**
     * Agreeing and declining both overwrite the flag and stamp the current time.
     */
    private static void editOwnerTerms(boolean agree) {
        final long currentMillis = System.currentTimeMillis();
        Log.d(TAG, "editTermsAsOwner agree = " + agree + " currentMillis = " + currentMillis);
        getLocalPrefs().edit().putBoolean(OWNER_STATUS_KEY, agree).putLong(OWNER_TIME_KEY, currentMillis).apply();
    }

    public static boolean isShareDeviceAgreed(String deviceId) {
        boolean flag = false;

        // Empty ids count as not agreed.
        if (TextUtils.isEmpty(deviceId)) {
            Log.save(TAG, "isSharedDeviceTermsServiceAgreed deviceId isEmpty");
            return false;
        }

        // Loaded once and then reused; later edits change this in-memory copy first.
        if (shareTermsJson==null){
            loadShareJson();
           }

        final String identifier = DeviceIdUtil.getIdentifier(deviceId);
        Log.d(TAG, "isSharedDeviceTermsServiceAgreed deviceIdentifier = " + identifier);
        try {
            if (shareTermsJson.has(identifier)) {
                final JSONObject obj = shareTermsJson.getJSONObject(identifier);
                // getBoolean and getLong throw if their key is missing, so an entry lacking either
                // field falls into the catch and reads as not agreed; the time itself is only
                // logged.
                final boolean objState = obj.getBoolean(SHARE_DEVICE_STATE_KEY);
                final long objActionTime = obj.getLong(SHARE_DEVICE_TIME_KEY);
                Log.d(TAG, "isSharedDeviceTermsServiceAgreed objState = " + objState + " objActionTime = " + objActionTime);
                flag = objState;
            } else {
                Log.d(TAG, "isSharedDeviceTermsServiceAgreed no match");
            }
        } catch (JSONException e) {
            flag = false;
            Log.save(TAG, "isSharedDeviceTermsServiceAgreed e = " + e.getMessage());
        }
        return flag;
    }

    public static void agreeShareDevice(String deviceId) {
        editShareDeviceTerms(deviceId, true);
    }

    public static void declineShareDevice(String deviceId) {
        editShareDeviceTerms(deviceId, false);
    }


    private static void editShareDeviceTerms(String deviceId, boolean agree) {
        if (TextUtils.isEmpty(deviceId)) {
            Log.save(TAG, "editTermsForShareDevice deviceId isEmpty");
            return;
        }

        // Without this load, shareTermsJson.put would fail on null; loading also keeps entries
        // already stored for other devices.
        if (shareTermsJson == null) {
            loadShareJson();
        }
        final String identifier = DeviceIdUtil.getIdentifier(deviceId);
        final long currentMillis = System.currentTimeMillis();
        try {
            // Each call replaces the identifier's whole entry with a fresh flag and time, then
            // rewrites the entire JSON string.
            final JSONObject obj = new JSONObject();
            obj.put(SHARE_DEVICE_STATE_KEY, agree);
            obj.put(SHARE_DEVICE_TIME_KEY, currentMillis);
            shareTermsJson.put(identifier, obj);
            saveShareJson();
            Log.save(TAG, "editTermsForShareDevice identifier = " + LogRedactor.mask(identifier) + " agree = " + agree + " currentMillis = " + currentMillis);
        } catch (JSONException e) {
            Log.save(TAG, "isSharedDeviceTermsServiceAgreed e = " + e.getMessage());
        }
    }


    private static void loadShareJson() {
        try {
            // A missing string defaults to empty, and anything that fails to parse leaves an empty
            // map, so shareTermsJson is non-null after this.
            shareTermsJson = new JSONObject(getLocalPrefs().getString(SHARE_STATUS_KEY, ""));
            Log.d(TAG, "loadJsonObject = " + shareTermsJson.toString());
        } catch (JSONException e) {
            shareTermsJson = new JSONObject();
        }
    }

    private static void saveShareJson() {
        try {
            // Failures are logged and not thrown to the caller.
            getLocalPrefs().edit().putString(SHARE_STATUS_KEY, shareTermsJson.toString()).apply();
        } catch (Exception e) {
            Log.save(TAG, "updatePrefsJson e = " + e.getMessage());
        }
    }

    /**
     * Public accessor for the file holding owner flags and the share-device JSON.
     */
    public static SharedPreferences getLocalPrefs() {
        return VelravikApplication.getInstance().getApplicationContext().getSharedPreferences(LOCAL_TOS_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This clears the same file as clearEverything and also resets shareTermsJson.
     */
    public static void clearLocalFlag() {
        Log.w(TAG, "清除隐私协议 本地标记 "+ 1111);
        // Only the local file is cleared; per-device records in the other file survive, so
        // checkTermsAccepted still finds them.
        VelravikApplication.getInstance().getApplicationContext().getSharedPreferences(LOCAL_TOS_PREFS, Context.MODE_PRIVATE).
                                                                                                        edit().clear().commit();
        shareTermsJson = new JSONObject();
    }

    @SuppressLint("ApplySharedPref")
    public static void clearEverything() {
        // Resetting the map first keeps isShareDeviceAgreed from answering with entries about to
        // be removed from disk; per-device records are not touched.
        shareTermsJson = new JSONObject();
        getLocalPrefs().edit().clear().commit();
        Log.save(TAG, "clearEverything");
    }
}
