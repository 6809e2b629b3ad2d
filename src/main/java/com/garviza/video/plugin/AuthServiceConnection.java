/*
 * Callbacks for the auth service binding. On connect, the binder is wrapped in a Messenger stored
 * on the activity. One empty message is sent whose replyTo is the activity's reply Messenger,
 * which gives the service the way back to AuthResultHandler.
 */
package com.garviza.video.plugin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garviza.foundation.logger.Log;

class AuthServiceConnection implements ServiceConnection {
    final MainStandAloneActivity activity;

    AuthServiceConnection(MainStandAloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("MainActivity", "onServiceConnected " + iBinder);
        activity.remoteMessenger = new Messenger(iBinder);
        Message msg = Message.obtain();
        msg.replyTo = activity.replyMessenger;
        try {
            activity.remoteMessenger.send(msg);
            Log.i("MainActivity", "onServiceConnected messenger sent");
        } catch (RemoteException e) {
            Log.e("MainActivity", "onServiceConnected messenger send msg error", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.i("MainActivity", "onServiceDisconnected");
        // Both fields are cleared so that requestAuthInfo does not try to unbind a connection that
        // is already lost.
        activity.remoteMessenger = null;
        activity.authConnection = null;
    }
}
