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

    private static NetTypeDispatcher latest;

    NetTypeDispatcher(NetworkLiveData.NetChangeReceiver receiver, NetType2 netType, Context context) {
        this.receiver = receiver;
        this.netType = netType;
        this.context = context;
        latest = this;
    }

    @Override
    public void run() {
        // Does nothing if a later broadcast found a connection and cleared retryPending in the
        // meantime, or if a newer dispatcher has been created since this one.
        if (NetworkLiveData.retryPending && latest == this) {
            NetworkLiveData.lastNetType = netType;
            NetworkLiveData.getInstance(context).setValue(netType);
        }
    }
}
