package com.garviza.config.di.components;

import com.garviza.foundation.logger.Log;

import arch.core.base.di.component.DeviceFeature;

/**
 * The components' logger: writes their lines through the app's file logger.
 */
public class GarvizaFileLogger implements DeviceFeature {

    @Override
    public void v(String tag, String msg) {
        Log.d(tag, msg);
    }
}
