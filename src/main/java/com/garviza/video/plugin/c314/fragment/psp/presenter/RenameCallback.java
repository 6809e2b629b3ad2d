/*
 * Callback for the SmarthomeManager2 rename started by PspPresenter.modifyHuaweiPspName. Success
 * and failure are only logged with the uuid, so a failed remote rename does not undo the local
 * name change already saved by modifyPspFromServer.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

class RenameCallback implements ICallback {
    final PspPresenter presenter;
    private final String uuid;

    RenameCallback(PspPresenter presenter, String uuid) {
        this.presenter = presenter;
        this.uuid = uuid;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        Log.save("PspPresenterImpl", "modifyHuaweiPspName, failed, uuid=" + this.uuid + ", code=" + code + ", s=" + msg);
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.save("PspPresenterImpl", "modifyHuaweiPspName, success, uuid=" + this.uuid + ", code=" + code);
    }
}
