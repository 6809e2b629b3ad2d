// Stand-in for the smart-home host's plugin SDK (not served): the Binder callback that answers a
// remote-control call, in the form of an AIDL interface with its Stub and Proxy.
package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteControlCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onSuccess(int code, String msg, String response) throws RemoteException;

    void onFailure(int errcode, String errMsg, String response) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteControlCallback {
        static final String DESCRIPTOR = "com.huawei.smarthome.plugin.communicate.IRemoteControlCallback";
        static final int TRANSACTION_onSuccessEmpty = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteControlCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteControlCallback) {
                return (IRemoteControlCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onSuccessEmpty || code == TRANSACTION_onSuccess || code == TRANSACTION_onFailure) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_onSuccessEmpty) {
                    onSuccess();
                } else if (code == TRANSACTION_onSuccess) {
                    onSuccess(data.readInt(), data.readString(), data.readString());
                } else {
                    onFailure(data.readInt(), data.readString(), data.readString());
                }
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteControlCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                send(TRANSACTION_onSuccessEmpty, 0, null, null, false);
            }

            @Override
            public void onSuccess(int code, String msg, String response) throws RemoteException {
                send(TRANSACTION_onSuccess, code, msg, response, true);
            }

            @Override
            public void onFailure(int errcode, String errMsg, String response) throws RemoteException {
                send(TRANSACTION_onFailure, errcode, errMsg, response, true);
            }

            private void send(int transaction, int code, String msg, String response, boolean withArgs)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (withArgs) {
                        data.writeInt(code);
                        data.writeString(msg);
                        data.writeString(response);
                    }
                    remote.transact(transaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
