// Stand-in for the smart-home host's plugin SDK (not served): binds the host's remote-control
// service (package com.huawei.smarthome, action com.huawei.smarthome.external.control) and sends
// it JSON calls, answering each through the plug-in's ICallback.
package com.huawei.smarthome.plugin.communicate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class HostRemoteControlManager {
    static final String HOST_PACKAGE = "com.huawei.smarthome";
    static final String HOST_ACTION = "com.huawei.smarthome.external.control";
    private static final HostRemoteControlManager INSTANCE = new HostRemoteControlManager();

    private volatile IBinder remote;

    private HostRemoteControlManager() {
    }

    public static HostRemoteControlManager getInstance() {
        return INSTANCE;
    }

    public boolean isBind() {
        IBinder binder = remote;
        return binder != null && binder.isBinderAlive();
    }

    public void bindRemoteService(Context context, final ICallback callback) {
        Intent intent = new Intent(HOST_ACTION).setPackage(HOST_PACKAGE);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                remote = service;
                if (service == null) {
                    callback.onFailure(-1, "host service returned no binder", "");
                } else {
                    callback.onSuccess(0, "bind success", "");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                remote = null;
            }
        };
        boolean bound;
        try {
            bound = context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            callback.onFailure(-1, "bind host service failed", "");
        }
    }

    public void call(String json, final ICallback callback) {
        IBinder binder = remote;
        if (binder == null) {
            callback.onFailure(-1, "host service not bound", "");
            return;
        }
        try {
            PluginRemoteControlBinder.call(binder, json, new IRemoteControlCallback.Stub() {
                @Override
                public void onSuccess() {
                    callback.onSuccess(0, "", "");
                }

                @Override
                public void onSuccess(int code, String msg, String response) {
                    callback.onSuccess(code, msg, response);
                }

                @Override
                public void onFailure(int errcode, String errMsg, String response) {
                    callback.onFailure(errcode, errMsg, response);
                }
            });
        } catch (RemoteException e) {
            callback.onFailure(-1, String.valueOf(e.getMessage()), "");
        }
    }
}
