package com.garviza.video.plugin.c314.zip;

/**
 * 页面回调监听
 */
public interface SettingChangeListener {

    /**
     * 状态变化监听
     */
    void onStateChanged(boolean data,long millTime);

    /**
     * 状态变化监听带参数
     */
    void onValueChanged(String data,Object value);
}
