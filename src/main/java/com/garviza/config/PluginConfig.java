package com.garviza.config;

/**
 * Process-wide copy of the product series; broadcast action names carry it as a suffix.
 */
public final class PluginConfig {

    /** Set by the Application when it loads its {@link PluginConfigInfo}. */
    public static String productSeries = "";

    private PluginConfig() {
    }
}
