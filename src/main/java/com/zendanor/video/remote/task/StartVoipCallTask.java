/*
 * Opens a VoIP call screen by binding the remote service with the given access ID.
 * VoipCallBindCallback starts the call activity only if the bind succeeds, and it reads this
 * task's fields for the intent extras. Only the five-argument constructor fills in huaweiId and
 * timestamp.
 */
package com.zendanor.video.remote.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

/**
 * 启动VoIP通话任务。
 */

public class StartVoipCallTask implements Runnable {
    /**
     * Intent extra keys set by VoipCallBindCallback. Keys are case-sensitive, so KEY_MSG_ID is a
     * different extra from the lowercase msgid the callback also sets.
     */
    public static final String KEY_MSG_ID = "msgId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ACCESS_ID = "access_id";
    public static final String KEY_FORCE_JUMP = "isForceJump";
    public static final String KEY_DEVICE_NAME = "deviceName";
    private static final String TAG = "StartVoipCallTask";
    String accessId;
    String timestamp;
    String uuid;

    String deviceName;
    /**
     *
     * @param accessId 远程服务token
     */
    public StartVoipCallTask(@NonNull String accessId, @NonNull String uuid, @Nullable String deviceName) {
        this.accessId = accessId;
        this.uuid = uuid;
        // A null name falls back to the product name string resource, so deviceName is never null
        // after construction.
        if (deviceName != null) {
            this.deviceName = deviceName;
        } else {
            Log.save(TAG, "deviceName == null, use default name");
            this.deviceName = getAppContext().getString(R.string.product_name);
        }
    }


    @Override
    public void run() {
        Log.save(TAG, "run, starting call activity");



        // Binding is asynchronous: run returns at once, and the callback only logs a bind failure.
        SmarthomeManager2.getInstance(accessId).bindService(getAppContext(), "com.garviza.video.plugin", new VoipCallBindCallback(this));

    }

    final Context getAppContext() {
        return VelravikApplication.getInstance().getApplicationContext();
    }
    /**
     * Stays null, like timestamp, when the three-argument constructor is used.
     */
    String huaweiId;
    public StartVoipCallTask(@NonNull String accessId,@NonNull String huaweiId,@NonNull String timestamp, @NonNull String uuid, @Nullable String deviceName) {
        this.accessId = accessId;
        this.uuid = uuid;
        this.huaweiId = huaweiId;
        this.timestamp = timestamp;
        if (deviceName != null) {
            this.deviceName = deviceName;
        } else {
            Log.save(TAG, "deviceName == null, use default name");
            this.deviceName = getAppContext().getString(R.string.product_name);
        }
    }
}
