/*
 * Callbacks the presenter and its Rx handlers use to drive the init screen: progress dialog,
 * toasts and command results.
 */
package com.zendanor.video.settings.configure.init;

public interface InitDeviceView {
    void showToast(String msg);
    void showError3(String errorMsg);
    void showRestartSuccess();
    void showResetSuccess();
    void showFormatProgress(int progress);
    void showFormatSuccess();
    void onTaskDone();
    void showProgress();
    void hideProgress();
}
