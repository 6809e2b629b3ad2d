package com.garviza.video.plugin.c314.utils.pluginwebview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

import com.garviza.foundation.logger.Log;

/**
 * Lets a WebView run in a plug-in's context: that context's assets hold only the plug-in's own
 * resources, so the resources of the loaded WebView package, found through the framework's hidden
 * WebViewFactory, are added to them. Nothing is added when the framework gives no package.
 */
class AccountInfo {

    static void init(Context context) {
        Object info = ReflectionUtils.invokeStaticMethod("android.webkit.WebViewFactory", "getLoadedPackageInfo", new Class<?>[0]);
        if (!(info instanceof PackageInfo)) {
            return;
        }
        String sourceDir = ((PackageInfo) info).applicationInfo.sourceDir;
        AssetManager assets = context.getResources().getAssets();
        try {
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, sourceDir);
        } catch (Exception e) {
            Log.e("RePluginWebView", "addAssetPath " + sourceDir + ": " + e);
        }
    }
}
