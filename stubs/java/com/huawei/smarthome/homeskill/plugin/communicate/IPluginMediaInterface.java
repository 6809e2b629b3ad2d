// Stand-in for the smart-home host's plugin SDK (not served): the media-control Binder that the
// plug-in's media service returns and the host calls with its Surface, a JSON command and a
// callback, in the form of an AIDL interface with Stub and Proxy.
package com.huawei.smarthome.homeskill.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public interface IPluginMediaInterface extends IInterface {

    void mediaControl(Surface surface, String paramJsonString, IPluginMediaCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPluginMediaInterface {
        static final String DESCRIPTOR = "com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface";
        static final int TRANSACTION_mediaControl = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginMediaInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPluginMediaInterface) {
                return (IPluginMediaInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_mediaControl) {
                data.enforceInterface(DESCRIPTOR);
                Surface surface = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                String json = data.readString();
                IPluginMediaCallback callback = IPluginMediaCallback.Stub.asInterface(data.readStrongBinder());
                mediaControl(surface, json, callback);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPluginMediaInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void mediaControl(Surface surface, String paramJsonString, IPluginMediaCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(paramJsonString);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_mediaControl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
