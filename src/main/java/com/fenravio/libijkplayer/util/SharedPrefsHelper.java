/*
 * Reads and writes key-value settings in Android SharedPreferences files opened through the
 * context held by ContextUtil. Most calls use a default file, while NPS data lives in a separate
 * file that removeUserKeys clears in full. Per-user settings are stored under a prefix plus the
 * user id, so one user's entries can be removed without touching anyone else's. Every write goes
 * through savePref. It picks the typed setter from the value's runtime class and then either
 * commits synchronously or applies in the background.
 */
package com.fenravio.libijkplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.utils.ContextUtil;

public class SharedPrefsHelper {

    /**
     * 一般的配置文件使用默认文件名
     */
    private static final String DEFAULT_PREFS_NAME = "FENRAVIO_SP_CONFIG";

    /**
     * NPS使用独立文件名
     */
    public static final String NPS_PREFS_NAME = "NPS_SP_DATA";


    /**
     * removeUserKeys does not touch this key or LUNCH_KEY.
     */
    public static final String YUN_DISMISS_KEY = "YUN_DISMISS";

    public static final String LUNCH_KEY = "lunch";
    /**
     * 设置自动播放key
     */
    public static final String AUTOPLAY_KEY = "autoplay";

    /**
     * 静音key
     */
    public static final String MUTING_KEY_PREFIX = "IS_MUTING_";

    /**
     * 缩放scale，对应缩放的值
     */
    public static final String SCALE_KEY_PREFIX = "SCALE_";

    /**
     * Like the other *_PREFIX keys, this is completed with a user id, for example
     * MISSED_CALL_CREATE_TIME_ plus "42". removeUserKeys deletes this key and six other prefixed
     * keys for that user.
     */
    public static final String MISSED_CALL_TIME_KEY_PREFIX = "MISSED_CALL_CREATE_TIME_";

    public static final String PANE_CLOSE_TIP_KEY_PREFIX = "PANE_CLOSE_TIP_SHOWED_";

    public static final String SHARE_PERMISSION_KEY_PREFIX = "SHARE_PERMISSION_CLIPS_";

    /**
     * 云提示次数
     */
    public static final String CLOUD_TIPS_KEY_PREFIX = "CLOUD_TIPS_TIMES_";

    /**
     * Removed per user by removeUserKeys, unlike NPS_TIP_TIME_KEY_PREFIX below.
     */
    public static final String CLOUD_FREE_TIPS_KEY_PREFIX = "CLOUD_FREE_TIPS_TAG_";

    /**
     * nps弹窗展示时间
     */
    public static final String NPS_TIP_TIME_KEY_PREFIX = "NPS_TIP_SHOW_TIME_";

    /**
     * nps配置请求时间
     */
    public static final String NPS_INTERVAL_CHECK_TIME_KEY = "NPS_INTERVAL_CHECK_TIME";

    /**
     * nps数据
     */
    public static final String NPS_INTERVAL_DATA_KEY = "NPS_INTERVAL_DATA";

    /**
     * nps显示出来的id
     */
    public static final String NPS_INTERVAL_NPSID_KEY = "NPS_INTERVAL_NPSID";

    /**
     * nps显示出来的id对应的问卷调查的次数
     */
    public static final String NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES_KEY = "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES";

    /**
     * questionnaire 配置请求时间
     */
    public static final String NPS_QUESTIONNAIRE_CHECK_TIME_KEY = "NPS_QUESTIONNAIRE_CHECK_TIME";

    /**
     * 问卷调查的问题数据
     */
    public static final String NPS_QUESTIONNAIRE_QUESTIONS_DATA_KEY = "NPS_QUESTIONNAIRE_QUESTIONS_DATA";

    /**
     * 存储的已经回答了的问卷调查的问题id
     */
    public static final String NPS_QUESTIONNAIRE_ANSWERED_ID_KEY = "NPS_QUESTIONNAIRE_QUESTIONS_ANSWERED_ID";
    /**
     * 清空默认配置
     */
    public static boolean clearDefaultPrefs() {
        // Erases every key in the default file, user-scoped or not, and returns the result of
        // commit.
        return clearPrefs(DEFAULT_PREFS_NAME);
    }

    public static boolean removeDefaultPref(String key) {
        return removePref(DEFAULT_PREFS_NAME, key);
    }

    /**
     * 清空与用户相关的配置
     */
    public static void clearUserPrefs(String userId) {
        removeUserKeys(DEFAULT_PREFS_NAME, userId);
    }

    /**
     * 获取SharedPreferences
     */
    private static SharedPreferences getPrefs(String prefsName) {
        // MODE_PRIVATE keeps the file readable only by this app. Android caches each named
        // instance, so repeated lookups do not reload the file.
        return ContextUtil.get().getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 清空配置
     *
     * @param prefsName 配置文件名字
     */
    public static boolean clearPrefs(String prefsName) {
        SharedPreferences sharedPreferences = getPrefs(prefsName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously and returns false if the disk write failed.
        return editor.commit();
    }

    /**
     * 删除配置项
     *
     * @param prefsName 配置文件名字
     */
    public static boolean removePref(String prefsName, String key) {
        SharedPreferences sharedPreferences = getPrefs(prefsName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 清空与用户相关的配置
     */
    public static void removeUserKeys(String prefsName, String userId) {
        // A null or empty id returns before anything is removed, so the NPS file is left intact
        // too.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPreferences prefs = getPrefs(prefsName);
        SharedPreferences.Editor editor = prefs.edit();
        String key;
        key = SharedPrefsHelper.MUTING_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.SCALE_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.MISSED_CALL_TIME_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.PANE_CLOSE_TIP_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.SHARE_PERMISSION_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.CLOUD_TIPS_KEY_PREFIX + userId;
        editor.remove(key);
        key = SharedPrefsHelper.CLOUD_FREE_TIPS_KEY_PREFIX + userId;
        editor.remove(key);

        // apply queues the removals in the background and returns before they reach disk; reads in
        // this process see the changes immediately.
        editor.apply();

        // 清掉分离文件NPS的配置
        clearPrefs(SharedPrefsHelper.NPS_PREFS_NAME);
    }

    /**
     * 存入默认配置(同步)
     *
     * @param key   配置key
     * @param value 配置value
     */
    public static boolean putDefaultPref(String key, Object value) {
        return putPref(DEFAULT_PREFS_NAME, key, value);
    }

    /**
     * 存入默认配置(异步)
     *
     * @param key   配置key
     * @param value 配置value
     */
    public void putDefaultPrefAsync(String key, Object value) {
        // This is an instance method, so it needs a SharedPrefsHelper object. It reports no
        // result, and a null value writes nothing.
        savePref(DEFAULT_PREFS_NAME, key, value, false);
    }

    /**
     * 添加配置(同步)
     *
     * @param prefsName 配置文件名字
     * @param key       配置key
     * @param value     配置value
     */
    public static boolean putPref(String prefsName, String key, Object value) {
        return savePref(prefsName, key, value, true);
    }

    /**
     * 添加配置（异步）
     */
    public void putPrefAsync(String prefsName, String key, Object value) {
        savePref(prefsName, key, value, false);
    }

    /**
     * 添加配置 sync:true 同步 ; sync:false 异步
     */
    private static boolean savePref(String prefsName, String key, Object value, boolean sync) {
        // A null value writes nothing and returns false, so this cannot clear a key; removePref
        // does that.
        if (value != null) {
            SharedPreferences sp = getPrefs(prefsName);
            SharedPreferences.Editor editor = sp.edit();
            //支持原始数据类型和String,其他类型统一转换成String处理
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                // Any other type, such as a Double or a Set, is stored as its toString text; 1.5
                // becomes "1.5" and must be read back with a string getter.
                editor.putString(key, value.toString());
            }
            // With commit, the result reports whether the disk write succeeded. apply returns at
            // once, so true here only means the change was queued.
            if(sync){
                return editor.commit();
            }else{
                editor.apply();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取默认配置
     */
    public static int getDefaultInt(String key, int defValue) {
        // The typed getters throw ClassCastException when the key holds another type, for example
        // getDefaultInt on a key saved as a Long.
        return getPrefs(DEFAULT_PREFS_NAME).getInt(key, defValue);
    }

    public static float getDefaultFloat(String key, float defValue) {
        return getPrefs(DEFAULT_PREFS_NAME).getFloat(key, defValue);
    }

    public static long getDefaultLong(String key, long defValue) {
        return getPrefs(DEFAULT_PREFS_NAME).getLong(key, defValue);
    }

    public static String getDefaultString(String key, String defValue) {
        return getPrefs(DEFAULT_PREFS_NAME).getString(key, defValue);
    }

    public static boolean getDefaultBoolean(String key, boolean defValue) {
        return getPrefs(DEFAULT_PREFS_NAME).getBoolean(key, defValue);
    }

    /**
     * 获取配置
     *
     * @param key          配置key
     * @param defaultValue 默认值
     */
    public static int getPrefInt(String prefsName, String key, int defaultValue) {
        // Works like the default getters but on a named file. A file that does not exist yet reads
        // as empty, so defaultValue is returned.
        return getPrefs(prefsName).getInt(key, defaultValue);
    }

    public static float getPrefFloat(String prefsName, String key, float defaultValue) {
        return getPrefs(prefsName).getFloat(key, defaultValue);
    }

    public static long getPrefLong(String prefsName, String key, long defaultValue) {
        return getPrefs(prefsName).getLong(key, defaultValue);
    }

    public static String getPrefString(String prefsName, String key, String defaultValue) {
        return getPrefs(prefsName).getString(key, defaultValue);
    }

    public static boolean getPrefBoolean(String prefsName, String key, boolean defaultValue) {
        return getPrefs(prefsName).getBoolean(key, defaultValue);
    }




}
