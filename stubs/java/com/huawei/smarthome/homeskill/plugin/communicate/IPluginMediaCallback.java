// Stand-in for the smart-home host's plugin SDK (not served): the host's Binder callback for a
// media-control command (result and status), in the form of an AIDL interface with Stub and Proxy.
package com.huawei.smarthome.homeskill.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPluginMediaCallback extends IInterface {

    void onSuccess(int code, String msg, String data) throws RemoteException;

    void onFailure(int code, String msg, String data) throws RemoteException;

    void onStatus(int state, String data) throws RemoteException;

    abstract class Stub extends Binder implements IPluginMediaCallback {
        static final String DESCRIPTOR = "com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginMediaCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPluginMediaCallback) {
                return (IPluginMediaCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_onFailure:
                    data.enforceInterface(DESCRIPTOR);
                    onFailure(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_onStatus:
                    data.enforceInterface(DESCRIPTOR);
                    onStatus(data.readInt(), data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPluginMediaCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(int code, String msg, String data) throws RemoteException {
                send(TRANSACTION_onSuccess, code, msg, data);
            }

            @Override
            public void onFailure(int code, String msg, String data) throws RemoteException {
                send(TRANSACTION_onFailure, code, msg, data);
            }

            @Override
            public void onStatus(int state, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(state);
                    in.writeString(data);
                    remote.transact(TRANSACTION_onStatus, in, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    in.recycle();
                }
            }

            private void send(int transaction, int code, String msg, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(code);
                    in.writeString(msg);
                    in.writeString(data);
                    remote.transact(transaction, in, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    in.recycle();
                }
            }
        }
    }
}
