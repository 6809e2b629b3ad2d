/*
 * Stamps events with app identity fields set through setAppInfo, and with the device brand, model,
 * SDK level and build fingerprint read from Build. The app fields stay null until setAppInfo is
 * called, and decorate copies whatever they hold at that moment.
 */
package com.garviza.foundation.pecker.reporter;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.event.EventContract.EnvironmentInfo;
import com.garviza.foundation.pecker.event.PeckerEvent;

import java.util.Map;

public class AppEnvironment implements EnvironmentInfo {
    @Nullable
    String appDid;
    @Nullable
    String appVersion;
    @Nullable
    String hostVersion;
    @Nullable
    String channel;

    public void setAppInfo(@Nullable String appDid, @Nullable String version, @Nullable String hostVersion, @Nullable String channel) {
        this.appDid = appDid;
        this.appVersion = version;
        this.hostVersion = hostVersion;
        this.channel = channel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decorate(@NonNull PeckerEvent event) {
        Map<String, Object> map = event.toMap();
        // Keys are written even when the value is null, replacing any earlier value in the event.
        map.put("env_app_did", appDid);
        map.put("env_app_version", appVersion);
        map.put("env_app_host_version", hostVersion);
        map.put("env_app_channel", channel);

        map.put("env_phone_brand", Build.BRAND);
        map.put("env_phone_model", Build.MODEL);
        // SDK_INT is stored as a number, unlike the other device fields, which are strings.
        map.put("env_phone_os_ver", Build.VERSION.SDK_INT);
        map.put("env_phone_fingerprint", Build.FINGERPRINT);
    }
}
