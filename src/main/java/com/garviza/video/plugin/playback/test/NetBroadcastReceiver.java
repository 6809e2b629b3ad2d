/*
 * Watches connectivity-change broadcasts and announces each change of network type in two ways: as
 * an event on the default EventBus and through one static listener. Each receiver instance keeps
 * the last type it saw, starting at NETWORK_NONE. A broadcast with an unchanged type is therefore
 * ignored, while a fresh instance reports the first type it sees that is not none.
 */
package com.garviza.video.plugin.playback.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.util.NetworkType;
import com.fenravio.libijkplayer.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener is shared by every receiver instance. Setting it replaces the
     * previous listener, and null stops the callback.
     */
    public static NetworkChangeListener listener;

    public static void setNetworkChangeListener(NetworkChangeListener listener) {
        NetBroadcastReceiver.listener = listener;
    }

    //实时网络状态
    public NetworkType networkState = NetworkType.NETWORK_NONE;

    @Override
    public void onReceive(Context context, Intent intent) {

        // 如果相等的话就说明网络状态发生了变化
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkType netWorkState = NetworkUtil.getNetworkType(context);
            Log.w("NetBroadcastReceiver", " lastStatus =" + networkState + ",netWorkState=" + netWorkState + ",isMobileEnableReflex(context)=" + isMobileDataEnabled(context));
            // 接口回调传过去状态的类型
            if (networkState != netWorkState) {
                Log.w("NetBroadcastReceiver", "net tpye not same");
                networkState = netWorkState;
                // Subscribers receive the NetworkType value itself as the event, before the
                // listener is called.
                EventBus.getDefault().post(netWorkState);
                if (listener != null) {
                    listener.onNetworkChanged(netWorkState);
                }
            }
        }
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(NetworkType networkType);
    }
    public static boolean isMobileDataEnabled(Context context) {
        boolean retVal = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Class conMgrClass = ConnectivityManager.class;

            // The getter is found by reflection on ConnectivityManager. Any failure, such as a
            // missing method, is caught and leaves the result false.
            Method method = conMgrClass.getDeclaredMethod("getMobileDataEnabled");
            // Make the method callable
            // note that we use 'setAccessible' to uncover the method's accessibility, the default behaviour is false
            method.setAccessible(true); // 不做检查
            // invoke the method
            retVal = (boolean) method.invoke(conMan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }


}
