/*
 * Starts the call activity once the remote service bind for a StartVoipCallTask succeeds; a failed
 * bind is logged and nothing else happens.
 */
package com.zendanor.video.remote.task;

import android.content.Intent;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.playback.test.IJKVoipActivity;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VoipCallBindCallback implements ICallback {
    final StartVoipCallTask task;

    VoipCallBindCallback(StartVoipCallTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, String extraMsg) {
        Log.save("StartVoipCallTask", "bindService fail, i=" + errorCode + ", s=" + errorMsg + ", s1=" + extraMsg);
    }

    @Override
    public void onSuccess(int code, String message, String extraMsg) {
        Log.save("StartVoipCallTask", "bindService success");
        Intent intent = new Intent(task.getAppContext(), IJKVoipActivity.class);
        intent.putExtra(StartVoipCallTask.KEY_FORCE_JUMP, true);
        intent.putExtra("huaweiid",task.huaweiId);
        // msgid joins the access ID and timestamp with a colon, so abc and 123 give abc:123; with
        // a three-argument task the timestamp is null and the value ends in :null.
        intent.putExtra("msgid",task.accessId+":"+task.timestamp);
        intent.putExtra(StartVoipCallTask.KEY_MSG_ID,"");
        intent.putExtra(StartVoipCallTask.KEY_ACCESS_ID,task.accessId);
        intent.putExtra(StartVoipCallTask.KEY_UUID,task.uuid);
        intent.putExtra(StartVoipCallTask.KEY_ACCOUNT_TYPE,7);
        intent.putExtra(StartVoipCallTask.KEY_TOKEN,"");
        intent.putExtra(StartVoipCallTask.KEY_DEVICE_NAME,task.deviceName);

        // NEW_TASK is needed because the activity is started from the application context rather
        // than an activity, and EXCLUDE_FROM_RECENTS keeps the call screen out of the recent apps
        // list.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        task.getAppContext().startActivity(intent);
    }
}
