// Stand-in for the smart-home host's plugin SDK (not served): the remote-control Binder. The
// plug-in's service returns a subclass from onBind and the host calls call(json, callback) on
// it; HostRemoteControlManager talks to the host's own service through the same contract.
package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PluginRemoteControlBinder extends Binder {
    static final String DESCRIPTOR = "com.huawei.smarthome.plugin.communicate.IRemoteControl";
    static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

    public abstract void call(String paramJsonString, IRemoteControlCallback callback) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == TRANSACTION_call) {
            data.enforceInterface(DESCRIPTOR);
            String json = data.readString();
            IRemoteControlCallback callback = IRemoteControlCallback.Stub.asInterface(data.readStrongBinder());
            call(json, callback);
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** The caller's side: sends call(json, callback) to a remote-control Binder. */
    static void call(IBinder remote, String json, IRemoteControlCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(json);
            data.writeStrongBinder(callback.asBinder());
            remote.transact(TRANSACTION_call, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
