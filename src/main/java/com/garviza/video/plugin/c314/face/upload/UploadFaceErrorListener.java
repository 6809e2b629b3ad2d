/*
 * Reports a failed face upload to the presenter's view. Platform API errors pass their error
 * description, and any other throwable passes an empty message.
 */
package com.garviza.video.plugin.c314.face.upload;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.functions.Action1;

class UploadFaceErrorListener implements Action1<Throwable> {
    final UploadFacePresenter presenter;

    UploadFaceErrorListener(UploadFacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof PlatformApiError) {
            this.presenter.view.onUploadFailed(((PlatformApiError) throwable).getErrorDescription());
            return;
        }
        this.presenter.view.onUploadFailed("");
    }
}
