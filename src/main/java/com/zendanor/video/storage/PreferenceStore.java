/*
 * Caches and saves per-user and per-package settings in SharedPreferences files named by the
 * signed-in account or the package name. User-scoped methods look up the account through UserCache
 * on every call, key the caches by "account/key", and write through with synchronous commits;
 * package strings are cached under the bare key. On the vendor flavor, the AutoType int skips
 * SharedPreferences: putInt2 schedules a DeferredFileWrite on the RxJava io scheduler, and getInt2
 * reads a file in external storage. Long values are never cached.
 */
package com.zendanor.video.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.database.xutils.util.IOUtils;
import com.velravik.sdk.platform.cache.UserCache;

import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置文件存储
 */

public class PreferenceStore {
    private static final String TAG = "b";
    private static PreferenceStore instance;
    public static final String OPEN_ALARM_DEVICE_ID = "open_alarm_deviceid";
    public static final String AUTO_TYPE = "AutoType";
    protected Context context;
    /**
     * Entries from the user file are keyed by the user's account name and key, so that another
     * user signed in later reads his own file; entries from the package file by key alone.
     */
    protected final ConcurrentHashMap<String, String> stringCache = new ConcurrentHashMap();
    /**
     * User-file ints are held under "account/key". The static commitInt writes without updating
     * this map, so such a write stays unseen once a value is cached.
     */
    protected final ConcurrentHashMap<String, Integer> intCache = new ConcurrentHashMap();

    public static SharedPreferences getPrefs(Context context, String userName) {
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        return context.getSharedPreferences(userName, 4);
    }

    public PreferenceStore(Context context) {
        // Keeps the application context so the long-lived instance does not hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Reads "<key>.config" from the external files directory. A missing file returns def; an empty
     * one makes read() return -1, which is returned as it is.
     */
    private Integer readFromFile(String key, int def) {
        File file = new File(context.getExternalFilesDir(null), key + ".config");
        if (!file.exists()) {
            Log.d(TAG, "readFromFile not found:" + file.getAbsolutePath());
            return def;
        }

        FileReader fr = null;
        try {
            fr = new FileReader(file);
            // read() returns the first character's code, matching writeToFile's single char.
            return fr.read();
        } catch (IOException e) {
            Log.d(TAG, "readFromFile key=" + key, e);
            return def;
        } finally {
            IOUtils.closeQuietly(fr);
        }
    }

    final void writeToFile(String key, int value) {
        File file = new File(context.getExternalFilesDir(null), key + ".config");
        // Deleting and recreating leaves the file holding only the new character.
        if (file.exists()) {
            file.delete();
        }

        FileWriter fr = null;
        try {
            Log.d(TAG, "writeToFile file:" + file.getAbsolutePath());
            file.createNewFile();
            fr = new FileWriter(file);
            // write(int) writes one char from the low 16 bits, so 3 is stored as char code 3,
            // which readFromFile returns as 3.
            fr.write(value);
            fr.flush();
            Log.d(TAG, "writeToFile key=" + key + ",value=" + value);
        } catch (IOException e) {
            Log.d(TAG, "writeToFile key=" + key, e);
        } finally {
            IOUtils.closeQuietly(fr);
        }
    }

    /**
     * 访问字符串类型配置文件
     */
    public void putString2(String key, String value) {
        // The account is looked up on every call, so after a user switch, writes go to the new
        // user's file.
        String name = UserCache.getCache().getUser().getUserAccountName();
        this.stringCache.put(name + "/" + key, value);
        commitString(this.context, name, key, value);
    }

    /**
     * 访问Int类型配置文件
     */
    public void putInt2(String key, int value) {
        /* AutoType异步保存到文件*/
        if (VelravikApplication.isVendorFlavor()) {
            if (AUTO_TYPE.equals(key)) {
                // Returns before touching intCache, so AutoType lives only in the file. Since the
                // write is asynchronous, a getInt2 called right after may still read the previous
                // value.
                Schedulers.io().createWorker().schedule(new DeferredFileWrite(this, key, value));
                return;
            }
        }

        String name = UserCache.getCache().getUser().getUserAccountName();
        this.intCache.put(name + "/" + key, value);
        commitInt(this.context, name, key, value);
    }

    public static PreferenceStore getInstance(Context context) {
        // Not synchronized; once the instance exists, the context passed on later calls is
        // ignored.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * 保存字符串类型配置文件
     *
     * @param name  用户名或包名
     */
    public static void commitString(Context context, String name, String key, String value) {
        // commit blocks until the value is written to disk.
        getEditor(context, name).putString(key, value).commit();
    }

    public static void commitInt(Context context, String name, String key, int value) {
        getEditor(context, name).putInt(key, value).commit();
    }

    public String getString2(String key) {
        return getString3(key, "");
    }

    public Long getLong2(String key) {
        return readLong(UserCache.getCache().getUser().getUserAccountName(), key, Long.valueOf(0), false);
    }

    public void putLong2(String key, long value) {
        commitLong(UserCache.getCache().getUser().getUserAccountName(), key, value, false);
    }

    private void commitLong(String name, String key, long value, boolean isMulti) {
        getEditor(this.context, name).putLong(key, value).commit();
    }

    public Integer getInt2(String key, int defValue) {
        /* AutoType从文件读取*/
        if (VelravikApplication.isVendorFlavor()) {
            if (AUTO_TYPE.equals(key)) {
                int ret = readFromFile(key, defValue);
                Log.d(TAG, "get key=" + key + "value=" + ret);
                return ret;
            }
        }

        String name = UserCache.getCache().getUser().getUserAccountName();
        // The default is cached on the first miss. For example, getInt2("x", 5) with nothing
        // stored caches 5, and a later getInt2("x", 7) still returns 5.
        if (this.intCache.get(name + "/" + key) == null) {
            intCache.put(name + "/" + key, readInt(this.context, name, key, defValue));
        }
        return this.intCache.get(name + "/" + key);
    }

    /**
     * Bypasses the caches; getPackageInt reads the file directly, so the two always agree.
     */
    public void putPackageInt(String key, int value) {
        commitInt(this.context, this.context.getPackageName(), key, value);
    }

    public void putPackageString(String key, String value) {
        // Stores under the bare key, the same entry that getOpenAlarmDeviceId reads.
        cachePackageString(this.context.getPackageName(), key, value);
    }

    public void putStringAlias(String key, String value) {
        putString2(key, value);
    }

    private void cachePackageString(String packageAlias, String key, String value) {
        this.stringCache.put(key, value);
        commitString(this.context, packageAlias, key, value);
    }

    public void saveOpenAlarmDeviceId(String deviceId) {
        putPackageString("open_alarm_deviceid", deviceId);
    }

    public int getPackageInt(String key, int defValue) {
        return readInt(this.context, this.context.getPackageName(), key, defValue);
    }

    public void putPackageLong(String key, long value) {
        getEditor(this.context, this.context.getPackageName()).putLong(key, value).commit();
    }

    public String getString3(String key, String defValue) {
        String name = UserCache.getCache().getUser().getUserAccountName();
        // As in getInt2, a default is cached on the first miss and returned to later calls,
        // whatever default those calls pass.
        if (this.stringCache.get(name + "/" + key) == null) {
            this.stringCache.put(name + "/" + key, readString(this.context, name, key, defValue));
        }
        return this.stringCache.get(name + "/" + key);
    }

    public static String readString(Context context, String userName, String key, String defValue) {
        return getPrefs(context, userName).getString(key, defValue);
    }

    public static SharedPreferences.Editor getEditor(Context context, String userName) {
        return getPrefs(context, userName).edit();
    }

    public static int readInt(Context context, String userName, String key, int defValue) {
        return getPrefs(context, userName).getInt(key, defValue);
    }

    private Long readLong(String userName, String key, long defValue, boolean isMulti) {
        return getPrefs(this.context, userName).getLong(key, defValue);
    }

    public Long getLong3(String key, long defValue) {
        return readLong(UserCache.getCache().getUser().getUserAccountName(), key, defValue, false);
    }

    public String getOpenAlarmDeviceId() {
        // Reads the package-name file through the string cache, keyed by key alone.
        return readString(this.context.getPackageName(), "open_alarm_deviceid", "");
    }

    private String readString(String packageAlias, String key, String defValue) {
        // Uses isEmpty rather than a null check, so a cached "" is read from the file again on
        // every call.
        if (TextUtils.isEmpty(this.stringCache.get(key))) {
            stringCache.put(key, readString(this.context, packageAlias, key, defValue));
        }
        return this.stringCache.get(key);
    }

    public long getPackageLong(String key) {
        // Returns 0 when the key is absent.
        return getPrefs(this.context, this.context.getPackageName()).getLong(key, 0);
    }
}
