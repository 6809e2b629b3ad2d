/*
 * Request callback that hides the voice layout on failure and does nothing on success.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.huawei.smarthome.plugin.communicate.ICallback;

class RoleErrorCallback implements ICallback {
    private final RoleErrorDialogListener owner;

    RoleErrorCallback(RoleErrorDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String msg, String response) {
        // The activity is reached through the owning dialog listener's activity field, so that
        // listener must have its activity set before a failure arrives.
        owner.activity.voiceRl.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, String msg, String response) {

    }
}
