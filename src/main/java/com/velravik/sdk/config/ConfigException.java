package com.velravik.sdk.config;

/**
 * The SDK's configuration file is missing or cannot be read.
 */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
