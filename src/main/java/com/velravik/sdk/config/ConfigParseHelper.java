/*
 * Loads a JSON configuration from the app's assets on first use, parses it with Gson into a
 * DanaConfigEntity, and hands out its fields through the get methods. The asset path is "conf/"
 * followed by the file name supplied by the plugin config manager. Each get method calls
 * loadConfig while the initialized flag is false. That flag turns true only after a successful
 * parse, so a failed read or parse throws ConfigException and the next getter tries again.
 * createAppConf does not load, and setAppApi and setAppHttpDns change only the parsed object in
 * memory, never the asset.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.EucAppConf;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 解析dns配置。配置文件位于 assets 的 conf 目录下，内容映射为 {@link
 * com.velravik.sdk.config.DanaConfigEntity}
 */
public class ConfigParseHelper {
    private static final String TAG = "ConfigParseHelper";

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    private static volatile ConfigParseHelper instance;
    private boolean initialized = false;
    private DanaConfigEntity config;

    public static ConfigParseHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigParseHelper.class) {
                if (instance == null) {
                    instance = new ConfigParseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the lines without separators, so line breaks are dropped, which JSON does not need
     * between tokens. Returns null when the asset cannot be opened or read, and loadConfig then
     * reports that as a ConfigException.
     */
    private String readAssetFile(Context context, String assetFileName) {
        AssetManager assets = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(assetFileName)))) {
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                jsonBuilder.append(line);
            }
            return jsonBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads on first use and throws ConfigException if the asset is unreadable, empty or not valid
     * JSON.
     */
    public String getClientId(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getClient_id();
    }

    /**
     * Returns the same field as getClientId, through the same lazy load.
     */
    public String getClientIdValue(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }

        return config.getClient_id();
    }

    public String getCmpCode(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getCmp_code();
    }

    public String getAppFaceApi(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getApp_face_api();
    }

    public String getAppHttpDns(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getApp_http_dns();
    }

    /**
     * After a successful load this returns at once, so the asset is not read again unless
     * setInitialized(false) clears the flag.
     */
    public void loadConfig(Context context) throws ConfigException {
        if (isInitialized()) {
            return;
        }
        final String configFileName = "conf/" + Velravik.getPluginConfigManager().getPluginConfigInfo().getDnsConfigFile();
        if (TextUtils.isEmpty(configFileName)) {
            LogUtil.i("dns", "configFileName is empty.");
            return;
        }
        // This local string shadows the config field; the field is assigned only in parseConfig.
        String config = readAssetFile(context, configFileName);
        LogUtil.i("dns", "config:" + config);
        // Covers both an unreadable asset, where readAssetFile returns null, and an empty file.
        if (TextUtils.isEmpty(config)) {
            throw new ConfigException("VelravikConfigFile content is null");
        }
        parseConfig(config);
    }

    /**
     * Only the exact code "zh" selects the zh_Hans_CN address; "zh-CN", "en" or null all fall
     * through to the default app_http_dns_ip.
     */
    public String getAppHttpDnsIpForLanguage(Context context, String language)
        throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        if ("zh".equals(language)) {
            return config.getApp_http_dns_ip_zh_Hans_CN();
        } else {
            return config.getApp_http_dns_ip();
        }
    }

    /**
     * Passing false makes the next getter reread and reparse the asset, replacing any value set
     * through setAppApi or setAppHttpDns.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getAppBlob(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getApp_blob();
    }

    /**
     * The flag is set only after fromJson returns, so a syntax error leaves the helper
     * uninitialized; the thrown exception does not carry Gson's message.
     */
    private void parseConfig(String configStr) throws ConfigException {

        Gson parser = new Gson();
        try {
            config = parser.fromJson(configStr, DanaConfigEntity.class);
            setInitialized(true);
        } catch (JsonSyntaxException e) {
            throw new ConfigException("Config format error");
        }
    }

    public String getAppApi(Context context) throws ConfigException {
        Log.w(TAG, "getAppApiAddr()");
        if (!isInitialized()) {
            Log.w(TAG, "getAppApiAddr() to init");
            loadConfig(context);
        }

        return config.getApp_api();
    }

    /**
     * Overrides the API address in memory only. Before any load, config is null and the value is
     * silently dropped. The override lasts until a reload replaces config.
     */
    public void setAppApi(String appApi) {
        Log.w(TAG, "setAppApi app_api =" + appApi);
        if (config != null) {
            config.app_api = appApi;
        }
    }

    public String getAppPolicy(Context context) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        return config.getApp_policy();
    }

    /**
     * Does not call loadConfig, so an earlier getter or loadConfig call must have filled config.
     * deviceId is passed for two arguments, next to a fixed gateway host.
     */
    public EucAppConf createAppConf(String deviceId) {
        return new EucAppConf(config.client_id,
            config.client_type,
            config.app_key,
            config.signKeyId,
            config.signSuite,
            config.appRootCAApi,
            "app-gateway.example",
            deviceId,
            deviceId);
    }

    /**
     * Loads before writing, so the new host:port goes into the parsed object and is not replaced
     * by a later first load.
     */
    public void setAppHttpDns(Context context, String hostPort) throws ConfigException {
        if (!isInitialized()) {
            loadConfig(context);
        }
        config.setApp_http_dns(hostPort);
    }
}
