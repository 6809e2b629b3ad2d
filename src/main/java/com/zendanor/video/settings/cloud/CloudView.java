/*
 * Interface a presenter calls to update the cloud settings screen: cloud service details, the
 * enabled state, loading and progress, errors, toasts, no-network and retry states.
 */
package com.zendanor.video.settings.cloud;

import app.mvp.presenter.MvpView;

import com.zendanor.video.cloud.model.CloudInfo;

public interface CloudView extends MvpView {

    void showCloudService(CloudInfo cloudInfo);

    void setCloudEnabled(Boolean cloudEnabled);

    void showErrorMessage(String msg);

    void setLoadingVisible(boolean visible);

    void showToast2(String msg);

    void hideProgress2();

    void showNoNetwork();

    void showRetry();

    void refreshView();

    void onLoading();
}
