package com.zendanor.video;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A remote listener of the account (an AIDL interface) that the settings presenter keeps in a
 * RemoteCallbackList.
 */
public interface AccountInfo extends IInterface {
    void onStatusChanged(int status) throws RemoteException;

    void onResult(int type, int code, String message) throws RemoteException;
}
