/*
 * Keeps the Context it is built with and hands it back through getContext; it has no handling code
 * of its own.
 */
package com.garviza.config.di.components;

import android.content.Context;

import arch.core.base.di.component.ErrorHandler;

/**
 * The app-wide error handler.
 */
public class AppErrorHandler implements ErrorHandler {
    private final Context context;

    public AppErrorHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
