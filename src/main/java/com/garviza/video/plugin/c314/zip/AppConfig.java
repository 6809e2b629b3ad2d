/*
 * Reads this app's own manifest meta-data, plus two values parsed by the Velravik SDK's
 * ConfigParseHelper, and logs most of them on the way. Every public getter goes through one of
 * three private readers. Each reader fetches the package's ApplicationInfo with GET_META_DATA on
 * every call, so nothing is cached and a manifest value is read afresh each time. The readers
 * differ only in conversion: readMetaValue turns any stored object into text, readMetaString wants
 * a String entry and readMetaInt an int entry. Lookup failures come back as empty text or -1
 * instead of exceptions.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.platform.constant.base.ApiType;

public class AppConfig {

    private static final String LOG_TAG = "c";
    private static final String CLIENT_ID_KEY = "client_id";
    private static final String APP_KEY_KEY = "app_key";
    private static final String CHANNEL_CODE_KEY = "channel_code";
    private static final String API_TYPE_KEY = "api_type";
    private static final String BUGLY_ID_KEY = "bugly_id";
    private static final String CORE_CODE_KEY = "core_code";
    private static final String HUAWEI_APP_ID_KEY = "com.huawei.hms.client.appid";
    private static final String SPLASH_LOGO_KEY = "splash_logo";
    private static final String SPLASH_COMPANY_KEY = "splash_company";
    private static final String NEW_ABOUT_KEY = "new_about";
    private static final String ABOUT_EMAIL_KEY = "about_email";
    /**
     * The manifest key is spelled "login_welcom" exactly; changing this text would stop the lookup
     * from finding existing entries.
     */
    private static final String LOGIN_WELCOME_KEY = "login_welcom";
    private static final String LOGIN_SLOGAN_KEY = "login_slogan";
    private static final String STORAGE_PATH_KEY = "storage_path";
    private static final String LOCAL_STORAGE_KEY = "local_storage";
    private static final String EXIT_CUSTOMIZE_APP_KEY = "exit_customize_app";
    private static final String XIAOMI_APP_ID_KEY = "com.xiaomi.mipush.appid";
    private static final String XIAOMI_APP_KEY_KEY = "com.xiaomi.mipush.appkey";
    private static final String XIAOMI_NAME_PREFIX = "XiaoMi";


    /**
     * Returns the SDK-parsed client id, or empty text when ConfigParseHelper throws a
     * ConfigException, after printing its stack trace.
     */
    public static String getSdkConfigString(Context context) {
        String clientIdValue = "";
        try {
            clientIdValue = ConfigParseHelper.getInstance().getClientIdValue(context);
        } catch (ConfigException e) {
            e.printStackTrace();
        }

        return clientIdValue;
    }

    /**
     * Unlike getSdkConfigString, a ConfigException here leaves the result null rather than empty,
     * and that null is logged and returned.
     */
    public static String getSdkCoreCode(Context context) {
        String cmpCode = null;
        try {
            cmpCode = ConfigParseHelper.getInstance().getCmpCode(context);
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        Log.d(LOG_TAG, "Core code : " + cmpCode);
        return cmpCode;
    }

    public static String getAppKey(Context context) {
        String appKey = readMetaValue(context, APP_KEY_KEY);
        Log.d(LOG_TAG, "AppKey :" + appKey);
        return appKey;
    }

    public static String getXiaomiAppId(Context context) {
        // Removes every occurrence of "XiaoMi" from the text form of the entry, so a value of
        // "XiaoMi123" comes back as "123"; a missing key yields the text "null" unchanged.
        return readMetaValue(context, XIAOMI_APP_ID_KEY).replace(XIAOMI_NAME_PREFIX, "");
    }

    public static String getXiaomiAppKey(Context context) {
        // Same stripping as getXiaomiAppId, applied to the push app key entry.
        return readMetaValue(context, XIAOMI_APP_KEY_KEY).replace(XIAOMI_NAME_PREFIX, "");
    }


    public static String getChannelCode(Context context) {
        String channelCode = readMetaValue(context, CHANNEL_CODE_KEY);
        Log.d(LOG_TAG, "Channel code :" + channelCode);
        return channelCode;
    }


    public static int getApiType2(Context context) {
        /*
            1.用户未配置，取默认值
            2.用户配置为空的话，取默认值
            3.用户配置指定值，正常转换
         */

        String apiTypeStr = readMetaValue(context, API_TYPE_KEY);
        int apiType;
        try {
            // A missing key reaches here as the text "null" from readMetaValue, and an empty or
            // non-numeric value also fails Integer.parseInt, so all of these take the catch
            // branch.
            apiType = Integer.parseInt(apiTypeStr);
        } catch (NumberFormatException e) {
            // Falls back to the ApiType set on the SDK builder, and to 1 when none is set; an
            // entry of "2" returns 2 without consulting the builder.
            ApiType apiTypeEnum = Velravik.get().getBuilder().getApiType();
            if(apiTypeEnum != null){
                apiType = apiTypeEnum.getNum();
            } else {
                apiType = 1;
            }
        }
        Log.d(LOG_TAG, "Api type :" + apiType);
        return apiType;
    }

    public static String getBuglyId(Context context) {
        String buglyId = readMetaValue(context, BUGLY_ID_KEY);
        Log.d(LOG_TAG, "Bugly id : " + buglyId);
        return buglyId;
    }

    public static String getHuaweiAuthAppId(Context context) {
        // A missing key reads as 0 and an unreadable package as -1, and both take the fixed-name
        // fallback below.
        int huaweiAppid = readMetaInt(context, HUAWEI_APP_ID_KEY);
        Log.d(LOG_TAG, "HuaweiAuthAppid : " + huaweiAppid);
        // only this configured app id is passed on, anything else falls back to the default name
        if (huaweiAppid == 10174645) {
            return String.valueOf(huaweiAppid);
        }
        return "HuaweiSmartHome";
    }

    public static int getSplashCompany(Context context) {
        int splashCompany = readMetaInt(context, SPLASH_COMPANY_KEY);
        Log.d(LOG_TAG, "splashCompany :" + splashCompany);
        return splashCompany;
    }

    public static int getSplashLogo(Context context) {
        int splashLogo = readMetaInt(context, SPLASH_LOGO_KEY);
        Log.d(LOG_TAG, "splashLogo :" + splashLogo);
        return splashLogo;
    }

    public static int getNewAboutFlag(Context context) {
        int newAbout = readMetaInt(context, NEW_ABOUT_KEY);
        Log.d(LOG_TAG, "newAbout :" + newAbout);
        return newAbout;
    }

    public static String getAboutEmail(Context context) {
        String aboutEmail = readMetaString(context, ABOUT_EMAIL_KEY);
        Log.d(LOG_TAG, "aboutEmail :" + aboutEmail);
        return aboutEmail;
    }

    public static int getLoginWelcome(Context context) {
        int loginWelcom = readMetaInt(context, LOGIN_WELCOME_KEY);
        Log.d(LOG_TAG, "loginWelcom :" + loginWelcom);
        return loginWelcom;
    }

    public static final int getLoginSlogan(Context context) {
        int loginSlogan = readMetaInt(context, LOGIN_SLOGAN_KEY);
        Log.d(LOG_TAG, "loginSlogan :" + loginSlogan);
        return loginSlogan;
    }

    public static final String getStoragePath(Context context) {
        String storagePath = readMetaValue(context, STORAGE_PATH_KEY);
        Log.d(LOG_TAG, "storagePath :" + storagePath);
        return storagePath;
    }

    public static final String getLocalStoragePath(Context context) {
        String storagePath = readMetaValue(context, LOCAL_STORAGE_KEY);
        Log.d(LOG_TAG, "storagePath :" + storagePath);
        return storagePath;
    }

    public static int getExitCustomizeApp(Context context) {
        int exit_customize_app = readMetaInt(context, EXIT_CUSTOMIZE_APP_KEY);
        Log.d(LOG_TAG, "Core code : " + exit_customize_app);
        return exit_customize_app;
    }

    /**
     * Converts the entry with String.valueOf, so an int entry of 5 becomes "5". A missing key
     * becomes the four-letter text "null", since Bundle.get gives null for it. Empty text comes
     * back only for a null context, a null ApplicationInfo, a missing meta-data bundle or a
     * NameNotFoundException.
     */
    private static String readMetaValue(Context context, String metaKey) {
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (null == applicationInfo) {
                return "";
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                return String.valueOf(metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(LOG_TAG, "NameNotFoundException : " + metaKey);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bundle.getString returns null both for a missing key and for an entry stored as a non-String
     * type such as a number. Callers can therefore get null here, as well as empty text on a
     * lookup failure.
     */
    private static String readMetaString(Context context, String metaKey) {
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        Log.d(LOG_TAG, "PackageName : " + pkgName);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (null == applicationInfo) {
                return "";
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                return metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(LOG_TAG, "NameNotFoundException : " + metaKey);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bundle.getInt returns 0 for a missing key or a non-int entry, so 0 means "not set" while -1
     * means the meta-data itself could not be read. Getters such as getSplashLogo pass both values
     * straight through.
     */
    private static int readMetaInt(Context context, String metaKey) {
        if (context == null) {
            return -1;
        }
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        Log.d(LOG_TAG, "PackageName : " + pkgName);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (null == applicationInfo) {
                return -1;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                return metaData.getInt(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(LOG_TAG, "NameNotFoundException : " + metaKey);
            e.printStackTrace();
        }
        return -1;
    }


}
