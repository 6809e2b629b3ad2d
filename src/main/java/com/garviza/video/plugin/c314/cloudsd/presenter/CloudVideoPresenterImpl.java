/*
 * Passes type.getNum(), the device and the time window to a PushMsgFetcher, runs the fetch on the
 * IO scheduler and hands the result to the view on the main thread. No subscription is kept, so
 * nothing cancels a request and overlapping requests reach the view in whatever order they finish.
 */
package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.PushMsgFetcher;
import com.zendanor.video.message.view.MessageView;

import java.util.ArrayList;
import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the messages of the chosen type in the time window and shows them on the view; a
 * failure reaches the view as showError.
 */
public class CloudVideoPresenterImpl implements CloudVideoPresenter {

    private final MessageView view;
    /**
     * One fetcher is created per presenter and used for every request.
     */
    private final PushMsgFetcher messageModel = PushMsgFetcher.create();

    public CloudVideoPresenterImpl(MessageView view) {
        this.view = view;
    }

    @Override
    public void loadMessagesByType(String deviceId, PushMsgType type, long startTime, long endTime, boolean cloudOpened) {
        // type must be non-null, since its number is read before the request starts.
        messageModel.loadPushMsgs(type.getNum(), deviceId, startTime, endTime, cloudOpened)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LinkedList<AlarmMessage>>() {
                    @Override
                    public void call(LinkedList<AlarmMessage> messages) {
                        // The messages are copied into a new ArrayList before the view gets them.
                        view.showMessages(new ArrayList<>(messages));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the message text reaches the view, and it may be null for
                        // exceptions without one.
                        view.showError(throwable.getMessage());
                    }
                });
    }
}
