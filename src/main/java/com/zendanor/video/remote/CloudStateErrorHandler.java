/*
 * Error side of a cloud-state request: the throwable is logged and nothing else happens, so no
 * alarm message is saved or shown.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class CloudStateErrorHandler implements Action1<Throwable> {
    final RemoteControlService service;

    CloudStateErrorHandler(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e("plugin-push", "erro getCloudStateResult :", throwable);
    }
}
