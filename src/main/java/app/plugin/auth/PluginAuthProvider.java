/*
 * Declares plugin authorization: initialize with a Context, authorize a device by id and model
 * name with a PluginAuthInfo, and fetch the list of PluginAuthInfo, plus lowercase model name
 * constants.
 */
package app.plugin.auth;

import android.content.Context;

import com.garviza.plugin.domain.model.PluginAuthInfo;

import java.util.ArrayList;

/**
 * 插件授权接口
 */
public interface PluginAuthProvider {

    /**
     * 初始化
     */
    void initialize(Context context);

    /**
     * 授权
     */
    void authorize(Context context, String deviceId, String modelName, PluginAuthInfo pluginAuthInfo);

    /**
     * 拉取授权列表
     */
    ArrayList<PluginAuthInfo> getAuthInfoList(Context context);

    /**
     * 型号
     */
    String C314_MODEL = "c314";
    String HQ5C25K_MODEL = "hq5c25k";
    String AD05C_MODEL = "ad05c";
    String AZ05C_MODEL = "az05c";
    String HQ5S_MODEL = "hq5s";
    String GD_MODEL = "gd";

    /**
     * These constants, like the ones above, are implicitly public static final as interface
     * fields.
     */
    String HQ9S_MODEL = "hq9s";
    String HQ3_MODEL = "hq3";
    String HQ3S_MODEL = "hq3s";
    String HQ8_MODEL = "hq8";
    String DZ_MODEL = "dz";
    String RQ3L_MODEL = "rq3l";
}
