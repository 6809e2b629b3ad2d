package com.zendanor.video.message.view;

import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.List;

import app.mvp.presenter.MvpView;

/**
 * What the alarm message presenter shows: the device's cloud state, a page of messages, all
 * messages of the day, a deletion done, or an error.
 */
public interface MessageView extends MvpView {
    void showCloudInfo(CloudInfo cloudInfo, boolean opened);

    void showMessages(List<AlarmMessage> messages);

    void showAllMessages(List<AlarmMessage> messages);

    void onDeleted();

    void showError(String message);
}
