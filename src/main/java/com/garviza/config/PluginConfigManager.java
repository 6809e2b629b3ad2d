package com.garviza.config;

/**
 * Hands out the plug-in's configuration (the Application implements it).
 */
public interface PluginConfigManager {

    PluginConfigInfo getPluginConfigInfo();

    void setPluginConfig(PluginConfigInfo pluginConfigInfo);
}
