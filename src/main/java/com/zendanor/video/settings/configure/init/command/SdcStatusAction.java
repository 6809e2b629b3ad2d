/*
 * Handles each SD status reply while the format chain polls and decides whether polling goes on.
 * Every status except 3 calls presenter.cancel(), which unsubscribes the interval so no further
 * requests go out; status 3 leaves polling running and forwards the format progress value.
 */
package com.zendanor.video.settings.configure.init.command;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class SdcStatusAction implements Action1<GetSdcStatusResponse> {
    final InitDevicePresenter presenter;

    SdcStatusAction(InitDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetSdcStatusResponse getSdcStatusResponse) {
        // Example: a reply with status 3 and progress 40 calls showFormatProgress(40) and the next
        // tick polls again; a later reply with status 2 cancels and shows format success.
        switch (getSdcStatusResponse.getStatus()) {
            case 2:  //正常
                LogUtil.d("formatSd", "正常");
                presenter.cancel();
                if (presenter.view != null) {
                    presenter.view.hideProgress();
                    presenter.view.showFormatSuccess();
                }
                break;
            case 1:  //无sd卡
                LogUtil.d("formatSd", "无SD卡");
                presenter.cancel();
                if (presenter.view != null) {
                    presenter.view.hideProgress();
                    presenter.view.showToast(BaseApplication.context.getString(R.string.no_sd_card));
                }
                break;
            case 3:  //正在格式化
                LogUtil.d("formatSd", "正在格式化");
                if (presenter.view != null) {
                    presenter.view.showFormatProgress(getSdcStatusResponse.getFormatProgress());
                }
                break;
            // Stops polling, hides the loading dialog and shows the formatted_fail toast.
            case 4:
                LogUtil.d("formatSd", "损坏");
                presenter.cancel();
                if (presenter.view != null) {
                    presenter.view.hideProgress();
                    presenter.view.showToast(BaseApplication.context.getString(R.string.formatted_fail));
                }
                break;
            // Any other status only stops polling; no view method is called, so the loading dialog
            // is left as it is.
            default:
                presenter.cancel();
                break;

        }
    }
}
