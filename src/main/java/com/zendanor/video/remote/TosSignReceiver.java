/*
 * One-shot receiver for the terms-signing result. It reports the boolean extra to the service's
 * pending privacyCallback, clears that callback and unregisters itself from the application's
 * LocalBroadcastManager.
 */
package com.zendanor.video.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;

class TosSignReceiver extends BroadcastReceiver {

    final MediaControlService service;

    TosSignReceiver(MediaControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as false and is reported as a cancellation with code 400.
        boolean ret = intent.getBooleanExtra("INTENT_FLAG_PS", false);
        if (service.privacyCallback != null) {
            try {
                Log.e("MediaControlService", "tosSignCallback, ret=" + ret);
                if (ret) {
                    service.privacyCallback.onSuccess(0, "success and signed", null);
                } else {
                    service.privacyCallback.onFailure(400, "user cancelled signing", null);
                }
            } catch (RemoteException e) {
                Log.e("MediaControlService", "tosSignCallback, error", e);
            } finally {
                // Clearing in finally drops the callback even after a RemoteException, so a later
                // broadcast finds null and only logs.
                service.privacyCallback = null;
            }
        } else {
            Log.e("MediaControlService", "tosSignCallback, null");
        }
        // Unregistering runs on every path, the null-callback one included, so each registration
        // handles a single broadcast.
        LocalBroadcastManager.getInstance(VelravikApplication.getInstance()).unregisterReceiver(this);
    }
}
