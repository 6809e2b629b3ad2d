package com.zendanor.video;

import android.os.IInterface;

/**
 * A remote listener of the account (an AIDL interface) that the settings presenter keeps in a
 * RemoteCallbackList.
 */
public interface AccountInfo extends IInterface {
}
