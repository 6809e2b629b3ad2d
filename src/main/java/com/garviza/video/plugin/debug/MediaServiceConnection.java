/*
 * Binding callback that puts the service's Binder proxy into the activity's mediaInterface on
 * connect and clears it when the connection is lost.
 */
package com.garviza.video.plugin.debug;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface;

/**
 * MediaControlService 的绑定监听。
 */
class MediaServiceConnection implements ServiceConnection {
    final HomeSecurityActivity activity;

    MediaServiceConnection(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // 在连接的时候保存服务的对象，以便之后进行服务的调用
        activity.mediaInterface = IPluginMediaInterface.Stub.asInterface(service);
        Log.d("HomeSecurityActivity", "onServiceConnected " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {// 没有连接
        Log.d("HomeSecurityActivity", "onServiceDisconnected " + name);
        // Runs when the connection to the service is lost, not on unbindService; checked requests
        // then return early until the next onServiceConnected.
        activity.mediaInterface = null;
    }
}
