/*
 * Rx error handler for a PSP image upload: it logs the error code, shows an upload-failed toast
 * and still stores the point locally through the helper, so a failed upload keeps the point.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class PspUploadErrorAction2 implements Action1<Throwable> {
    final PspPointHelper helper;
    final Psp_PspInfo info;

    PspUploadErrorAction2(PspPointHelper helper, Psp_PspInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void call(Throwable throwable) {
        String msg = "uploadPapImage, failed, error=" + LogUtil.codeOf(throwable);
        Log.e("PspViewHelper", msg);
        ToastUtil.show(VelravikApplication.getInstance().getApplicationContext(), R.string.psp_img_upload_fail_hint);
        // Unlike the success handler, no savePoints call follows the local add here.
        helper.addLocalPsp("", info);
    }
}
