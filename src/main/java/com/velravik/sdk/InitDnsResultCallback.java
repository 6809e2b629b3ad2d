/*
 * Finishes an install that was waiting on DNS: when the results arrive, it passes the two
 * looked-up host values to SdkManager.setServerIP, clears the owner's initializing flag and
 * reports the stored openSdk result through the owner's completion callback.
 */
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.dns.resolver.DnsParseManager;

import java.util.Map;

/**
 * 初始化的时候Dns解析解析成功后的回调
 */

class InitDnsResultCallback implements DnsParseManager.ResultListener {

    final VelravikImpl owner;
    final int openSdkResult;

    InitDnsResultCallback(VelravikImpl owner, int openSdkResult) {
        this.owner = owner;
        this.openSdkResult = openSdkResult;
    }

    @Override
    public void onResult(Map<String, String> results) {
        String videoServer = results.get("app-conn-policy.ictun.com");
        String appServer = results.get("video-policy.ictun.com");
        SdkManager.get().setServerIP(videoServer,appServer);
        owner.initingSdk = false;
        // The callback is invoked without a null check, so it must be set before install()
        // registers this listener.
        owner.sdkInitCompletedCallback.onInitCompleted(openSdkResult);
    }

}
