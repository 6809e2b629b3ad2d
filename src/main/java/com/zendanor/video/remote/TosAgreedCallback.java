/*
 * SingleSubscriber that turns a Boolean terms check into a reply on the remote
 * IPluginMediaCallback. True gives onSuccess with TOS_AGREED and false gives onFailure with
 * TOS_NOT_AGREED. An error in the Single gives onFailure with STATE_CHECK_ERROR and the
 * throwable's message.
 */
package com.zendanor.video.remote;

import android.os.RemoteException;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.ReturnCode;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

import rx.SingleSubscriber;

class TosAgreedCallback extends SingleSubscriber<Boolean> {

    final MediaControlService service;
    final IPluginMediaCallback callback;

    TosAgreedCallback(MediaControlService service, IPluginMediaCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean isAgreed) {
        Log.d("MediaControlService", "onMediaCallGetDeviceStatus checkTosAgreeStatus isAgreed = [" + isAgreed + "]");
        // A RemoteException from the callback, as when the calling process is gone, is logged and
        // not rethrown.
        try {
            if (isAgreed) {
                callback.onSuccess(ReturnCode.TOS_AGREED, "", "");
            } else {
                callback.onFailure(ReturnCode.TOS_NOT_AGREED, "", "");
            }
        } catch (RemoteException e) {
            Log.e("MediaControlService", "onMediaCallGetDeviceStatus", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            callback.onFailure(ReturnCode.STATE_CHECK_ERROR, e.getMessage(), "");
        } catch (RemoteException callbackError) {
            Log.e("MediaControlService", "onMediaCallGetDeviceStatus callback onError: ", callbackError);
        }
    }
}
