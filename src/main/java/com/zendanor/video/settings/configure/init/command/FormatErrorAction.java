/*
 * Error handler at the end of the SD format chain: a failure in the base-info request, the format
 * start step or any status poll lands here as the subscriber's onError, which also ends polling.
 * It hides the loading dialog and shows a toast whose text depends on the error.
 */
package com.zendanor.video.settings.configure.init.command;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class FormatErrorAction implements Action1<Throwable> {
    final InitDevicePresenter presenter;

    FormatErrorAction(InitDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.d("formatSd", "formatted_fail");
        // Default text, kept when the throwable is null, is not a BaseCmdResponse, or carries a
        // code other than 8750, 8751 or 8752; e.g. a BaseCmdResponse with code 8751 switches it to
        // no_sd_card_broken.
        String tip = BaseApplication.context.getString(R.string.formatted_fail);
        if (throwable != null) {
            throwable.printStackTrace();
            if (throwable instanceof BaseCmdResponse) {
                BaseCmdResponse baseCmdResponse = (BaseCmdResponse) throwable;
                LogUtil.d("formatSd", "formatted_fail code: " + baseCmdResponse.getCode());
                if (baseCmdResponse.getCode() == 8750) {
                    tip = BaseApplication.context.getString(R.string.no_sd_card);
                } else if (baseCmdResponse.getCode() == 8751) {
                    tip = BaseApplication.context.getString(R.string.no_sd_card_broken);
                } else if (baseCmdResponse.getCode() == 8752) {
                    tip = BaseApplication.context.getString(R.string.sd_card_error);
                }
            }
        }
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showToast(tip);
        }
    }
}
