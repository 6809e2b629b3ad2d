/*
 * Handles the delete confirmation. The dialog closes on any button, and only OK goes on. Each
 * selected message's id is collected, and its row is removed from the local cache right away,
 * before the cloud delete is requested. So the cache no longer holds those messages even if the
 * cloud call later fails.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.garviza.video.plugin.c314.test.db.CloudDbHelper;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.tip.CommonDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * On OK the selected messages leave the local cache and are deleted in the cloud; the screen
 * shows progress until the presenter answers.
 */
class DeleteConfirmDialogListener implements CommonDialog2.CommonDialogListener {
    final MessageDeleteActivity2 activity;
    final CloudDbHelper dbHelper;

    DeleteConfirmDialogListener(MessageDeleteActivity2 activity, CloudDbHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName != CommonDialog2.CommonDialogButton.OK) {
            return;
        }
        List<Long> msgIds = new ArrayList<>();
        // An empty selection still reaches the presenter, with an empty id list.
        for (AlarmMessage message : activity.selectedMessages) {
            PushMsg pushMsg = message.getPushMsg();
            msgIds.add(Long.valueOf(pushMsg.getMsgId()));
            dbHelper.deletePushMsg(pushMsg);
        }
        // Progress is shown before the request starts, so it is already visible when the presenter
        // answers.
        activity.showDeleteProgress();
        activity.messagePresenter.deleteWarningMessages(activity.deviceId, msgIds);
    }
}
