/*
 * Process-wide LiveData of NetType2 that listens for connectivity broadcasts only while observers
 * are active. NetTypeUtil classifies each broadcast. A connection is published at once unless it
 * matches lastNetType, while NOME is posted 2000 ms later through NetTypeDispatcher, which
 * publishes only if no connection arrived and no newer loss was reported in the meantime.
 * lastNetType and retryPending are static state shared with that dispatcher.
 */
package com.fenravio.libijkplayer.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

public class NetworkLiveData extends MutableLiveData<NetType2> {
    private final static String TAG = "NetworkLiveData";

    private final Context appContext;
    private NetChangeReceiver receiver;

    private final IntentFilter filter;


    @SuppressLint("StaticFieldLeak")
    private static NetworkLiveData instance;

    static NetType2 lastNetType = NetType2.NOME;


    static boolean retryPending = false;

    private NetworkLiveData(Context context) {
        appContext = context.getApplicationContext();
        receiver = new NetChangeReceiver();
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    protected void onActive() {
        super.onActive();
        Log.d(TAG, "onActive:");
        // Registered when the first observer becomes active and unregistered in onInactive when
        // the last one leaves, so broadcasts are handled only while observed.
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        Log.d(TAG, "onInactive: ");
        appContext.unregisterReceiver(receiver);
    }

    public static NetworkLiveData getInstance(Context context) {
        if (null == instance) {
            instance = new NetworkLiveData(context);
        }

        return instance;
    }



    static class NetChangeReceiver extends BroadcastReceiver {

        private NetChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetType2 netType = NetTypeUtil.getNetType(context);

            Log.d(TAG, "onReceive, netType =" + netType);

            if (netType == NetType2.NOME) {
                // Wait before reporting a lost connection, it may come back in the meantime
                retryPending = true;
                // new Handler() binds to the receiving thread's Looper, which is the main thread
                // for a receiver registered without a handler, so the delayed setValue runs there
                // too.
                new Handler().postDelayed(new NetTypeDispatcher(this, netType, context), 2000);

            } else {
                retryPending = false;
                // A repeat of the last published type is not sent again.
                if (lastNetType == netType) {
                    return;
                }

                lastNetType = netType;
                NetworkLiveData.getInstance(context).setValue(netType);
            }
        }
    }


}
