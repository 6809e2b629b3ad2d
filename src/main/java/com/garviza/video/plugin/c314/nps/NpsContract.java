/*
 * Callback contracts for the survey: a view told whether the survey should be shown, and a
 * submission result echoing its code, message, sn, language and country.
 */
package com.garviza.video.plugin.c314.nps;

import app.mvp.presenter.MvpView;

public interface NpsContract {
    interface NpsStatusCallback extends MvpView {
        void onStatusChanged(boolean isNeedShow);
    }


    interface SubmitCallback {
        void onResult(long code, String message, String sn, String language, String country);
    }
}
