/*
 * Loads a device's warning messages for a MessageView, first working out whether cloud storage is
 * open for that device. loadWarningMessagesChecked picks a path by device kind and ownership. The
 * cloud-state action classes it subscribes set cloudOpened, then notify a
 * SpecialCloudAndSDFragment2 view or call loadLegacyWarningMessages. cloudOpened then feeds
 * loadWarningMessages and every AlarmMessage that convertToMessage builds. One-day paging works
 * with OneDayWarningListAction through the static warningList and the startTime and nextEndTime
 * fields.
 */
package com.garviza.video.plugin.c314.message.warning;

import android.content.Context;

import app.VelravikApplication;
import app.mvp.presenter.BasePresenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.util.ThumbPathHelper;
import com.zendanor.video.message.view.MessageView;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.PushMsgFetcher;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WarningMessagePresenter extends BasePresenter<MessageView> implements WarningMessageSource {
    private static final String TAG = "WarningMessagePzt";
    private PushMsgFetcher messageModel;
    private Context context;
    /**
     * End time of the next one-day page, written by OneDayWarningListAction as the last message's
     * time minus one.
     */
    long nextEndTime;
    /**
     * Lower bound for one-day paging: messages whose time minus one is at or below it are not
     * collected. Set only by resetStartTime.
     */
    long startTime;

    /**
     * Static, so the collected list is shared by every instance of this presenter; cleared only by
     * resetStartTime.
     */
    static List<AlarmMessage> warningList = new ArrayList<>();

    public WarningMessagePresenter(MessageView messageView, Context context) {
        super(messageView);
        messageModel = PushMsgFetcher.create();
        this.context = context;
    }

    @Override
    public void loadOneDayWarningMessages(String deviceId, int channel, long endTime, int size) {
        Log.d(TAG, "loadOneDayWarningMessage, endTime: " + endTime);
        // Results move to the main thread before conversion, so convertToMessageList runs there.
        // Each page goes to OneDayWarningListAction, which may call this method again for the next
        // page.
        messageModel.getPushMsgList2(71, channel, deviceId, endTime, size)
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> convertToMessageList(resp))
                .subscribe(new OneDayWarningListAction(this, deviceId, endTime, size, channel),
                        new OneDayLoadErrorAction(this));
    }

    /**
     * Set by the cloud-state handlers and by the fallback branches below; it is false until a
     * cloud check sets it to true.
     */
    boolean cloudOpened;

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    @Override
    public void loadWarningMessagesChecked(String deviceId, int channel, long endTime) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Non-video devices skip every cloud check and count as cloud not opened.
        if (!DeviceHelper.isVideoDevice(device)) {
            this.cloudOpened = false;
            if (getView() instanceof SpecialCloudAndSDFragment2) {
                ((SpecialCloudAndSDFragment2) getView()).onCloudInfoLoaded();
            } else {
                loadLegacyWarningMessages(deviceId, channel, endTime, 30);
            }
            return;
        }
        // Owned devices fetch server-only cloud info and the free-service state together; zip
        // pairs one item from each before OpenStateSuccessAction runs.
        if (DeviceHelper.isMyDevice(device)) {
            Observable<CloudInfo> cloudQuery = CloudInfoProvider.getCloudInfo(device, DataSourcePolicy.SERVER_ONLY);
            Observable<GetFreeServiceStateResult> freeQuery = CloudService.getInstance().getFreeServiceState(333, deviceId);
            Observable.zip(cloudQuery, freeQuery, new CloudStateZipFunc(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OpenStateSuccessAction(this, deviceId, channel, endTime), new CloudZipErrorAction(this, deviceId, channel, endTime));
        } else {
            //云查
            if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
                // Shared devices with cloud watch permission query the cloud-state list; only
                // observeOn is applied here.
                CloudInfoProvider.getCloudState(device)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CloudStateAction(this, device, deviceId, channel, endTime)
                                , new CloudStateErrorAction(this, deviceId, channel, endTime));
            } else {
                //没有权限
                this.cloudOpened = false;
                // Shared devices without that permission take the same fallback as non-video
                // devices.
                if (getView() instanceof SpecialCloudAndSDFragment2) {
                    ((SpecialCloudAndSDFragment2) getView()).onCloudInfoLoaded();
                } else {
                    loadLegacyWarningMessages(deviceId, channel, endTime, 30);
                }
            }
        }

    }

    /**
     * Carries cloud info and the free-service flag from CloudStateZipFunc to
     * OpenStateSuccessAction; CloudStateAction builds one holding null and false.
     */
    public static class CloudStatePair {
        public CloudStatePair(CloudInfo cloudInfo, boolean opened) {
            this.cloudState = cloudInfo;
            this.opened = opened;
        }

        public CloudInfo cloudState;
        public boolean opened;
    }

    @Override
    public void loadLegacyWarningMessages(String deviceId, int channel, long endTime, int pageSize) {
        Log.d(TAG, "loadWarningMessage(legacy), begin, tsEnd=" + endTime + ", size=" + pageSize);
        // Fetches one page of up to pageSize messages ending at endTime; the cloud-state handlers
        // and fallback branches here all pass 30.
        messageModel.getPushMsgList2(71, channel, deviceId, endTime, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> convertToMessageList(resp))
                .subscribe(new LegacyWarningListAction(this, deviceId, endTime), new LegacyWarningErrorAction(this));
    }

    @Override
    public Subscription loadWarningMessages(String deviceId, int channel, long endTime, long beginTime) {
        // Reads cloudOpened at call time, so the result reflects the last cloud check. The work
        // runs on the io scheduler, results go to WarningMessageSubscriber on the main thread, and
        // the returned Subscription lets the caller cancel.
        return messageModel.loadPushMsgs(channel, deviceId, endTime, beginTime, cloudOpened)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarningMessageSubscriber(this));
    }

    @Override
    public void resetStartTime(long startTime) {
        // Clearing the static list lets a new one-day load start empty; the new startTime then
        // bounds collection in OneDayWarningListAction.
        warningList.clear();
        this.startTime = startTime;
    }

    /**
     * A null result or null message list gives an empty list. VISITOR messages are dropped, and
     * the rest are converted and then sorted by AlarmMessage's natural ordering.
     */
    private List<AlarmMessage> convertToMessageList(GetPushMsgListResult result) {
        List<AlarmMessage> messageList = new ArrayList<>();
        if (result != null && result.getMsgs() != null) {
            for (PushMsg pushMsg : result.getMsgs()) {
                if(pushMsg.getMsgType() == PushMsgType.VISITOR){
                    continue;
                }
                AlarmMessage alarmMessage = convertToMessage(pushMsg);
                messageList.add(alarmMessage);
            }
        }
        Collections.sort(messageList);
        return messageList;
    }


    @Override
    public void markMessageRead(String deviceId, long endTime) {
        // Errors are only logged, so a failed read mark never reaches the view.
        subscribeWithError(MessageService.getService().setDevMsgReadTime(1, deviceId, endTime)
                , result -> Log.d(TAG, "setDevMsgRead done")
                , e -> Log.w(TAG, "setDevMsgRead error", e));
    }

    @Override
    public void deleteWarningMessages(String deviceId, List<Long> msgIds) {
        // On success the view's onDeleted is called; on failure the view shows the error prefixed
        // with delete_device_msg=.
        subscribeWithError(com.velravik.sdk.platform.service.v5.MessageService.getService().deleteDeviceMsg(12345, deviceId, msgIds)
                , result -> getView().onDeleted()
                , e -> getView().showError("delete_device_msg=" + e.getMessage()));
    }

    public void markWarnMessageRead(String deviceId, String warnMessages) {
        // The warnMessages string is passed as given; both the result and any error are only
        // logged.
        subscribeWithError(MessageService.getService().setPushMsgReadV4(72, deviceId, warnMessages)
                , setWarnMsgReadResult -> Log.d(TAG, "setWarnMsgRead " + setWarnMsgReadResult)
                , throwable -> Log.w(TAG, "setWarnMsgRead error", throwable));

    }

    /**
     * Copies id, time and device id from the push message and loads the icon through the
     * constructor's context. It stamps the current cloudOpened, so messages converted before a
     * cloud check finishes carry the earlier value. The thumbnail path comes from the push id and
     * the current user's account name.
     */
    private AlarmMessage convertToMessage(PushMsg pushMsg) {
        AlarmMessage message = new AlarmMessage();
        message.setPushMsg(pushMsg);
        message.setId(pushMsg.getPushId());
        message.setUtcTime(pushMsg.getCreateTime());
        message.setMsgTitle(AlarmMessage.getWarnMsgDesc(pushMsg));
        message.setMsgIcon(context.getResources().getDrawable(AlarmMessage.getWarnMsgIconId(pushMsg)));
        message.setDeviceId(pushMsg.getDeviceId());
        message.setCloudOpened(cloudOpened);
        message.setThumbFilePath(ThumbPathHelper.getThumbPath(VelravikApplication.getInstance(), pushMsg.getPushId(), UserCache.getCache().getUser().getUserAccountName()));
        return message;
    }


}
