package com.zendanor.video.base.context;

import android.app.Application;
import android.content.Context;

/**
 * Base of the plugin's Application. It keeps the application in static fields, under the names
 * its callers use, so code without a Context at hand can reach resources and services.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static Context appContext;
    public static Context context;
    public static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setContext(this);
    }

    private static void setContext(BaseApplication application) {
        instance = application;
        appContext = application;
        context = application;
        sContext = application;
    }
}
