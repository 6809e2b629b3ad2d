package com.fenravio.libijkplayer.network;

import android.content.Context;

/**
 * Delivers a NOME result later. NetChangeReceiver posts it two seconds after a broadcast reports
 * no connection.
 */
class NetTypeDispatcher implements Runnable {
    final NetworkLiveData.NetChangeReceiver receiver;

    final NetType2 netType;
    final Context context;

    NetTypeDispatcher(NetworkLiveData.NetChangeReceiver receiver, NetType2 netType, Context context) {
        this.receiver = receiver;
        this.netType = netType;
        this.context = context;
    }

    @Override
    public void run() {
        // Does nothing if a later broadcast found a connection and cleared retryPending in the
        // meantime.
        if (NetworkLiveData.retryPending) {
            NetworkLiveData.lastNetType = netType;
            NetworkLiveData.getInstance(context).setValue(netType);
        }
    }
}
