/*
 * Fetches cloud and SD card data for one device and pushes each outcome to the CloudListener held
 * in cloudStateListener. The flow starts in onInit, which runs the cloud-state query and, for DISK
 * devices only, an SD status query on channel 0. Two player callbacks are reused for cloud work:
 * onStreamInfo loads cloud record metadata for a span of days, and onRecordStateChange turns
 * security tokens into signed play paths. Every request subscribes on the io scheduler and
 * delivers on the main thread. setControlListener must be given a CloudListener before these
 * results arrive, because the handlers call cloudStateListener directly.
 */
package com.zendanor.video.player.cloudsd;

import com.velravik.player.listener.PlayState;
import com.zendanor.video.player.BasePlayer;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.core.listener.CloudListener;
import com.zendanor.video.core.listener.ControlListener;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.device.params.DeviceCategory;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Player of the cloud and SD card screen: on init it asks the cloud for the device's cloud
 * service state and, for an SD card device, the device for its card status. Results go to the
 * CloudListener that was set as its control listener.
 */
public class CloudSdControlManager extends BasePlayer {
    /**
     * Set only by setControlListener, and only when the listener is a CloudListener; otherwise it
     * stays null.
     */
    CloudListener cloudStateListener;
    private final DeviceCategory category;

    public CloudSdControlManager(DeviceCategory category) {
        this.category = category;
    }

    @Override
    public void setControlListener(ControlListener listener) {
        // The base class still receives the listener. The CloudListener view is then kept in both
        // cloudListener and cloudStateListener.
        super.setControlListener(listener);
        if (listener instanceof CloudListener) {
            cloudListener = (CloudListener) listener;
            cloudStateListener = (CloudListener) listener;
        }
    }

    @Override
    public void onInit() {
        // The cloud query always runs, while the SD card query is added only for the DISK
        // category.
        getCloudState();
        if (category == DeviceCategory.DISK) {
            getSdState(0);
        }
    }

    void getCloudState() {
        // The cached device may be null here and is passed on as is, together with deviceId,
        // unlike in getSdState.
        Device sdkDevice = DeviceCache.getInstance().getDevice(deviceId);
        CloudInfoProvider.getCloudInfo(sdkDevice, deviceId, DataSourcePolicy.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloudStateAction(this), new CloudStateErrorCallback(this));
    }

    void getSdState(int channel) {
        Device sdkDevice = DeviceCache.getInstance().getDevice(deviceId);
        // Without a cached device there is no command info to address the card query to, so it is
        // skipped and the listener hears nothing.
        if (sdkDevice == null) {
            return;
        }
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(channel);
        Velravik.get().getDeviceSdk().command().getSdcStatus(sdkDevice.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SdStatusCallback(this), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed status query is only logged, and no listener callback follows.
                        Log.save("CloudSDControlManager", "getSdState, error, throwable=" + LogUtil.codeOf(throwable));
                    }
                });
    }

    /**
     * Loads the cloud records of days days ending with the one starting at dayStart, none before
     * createTime, alert records only when alertOnly; they reach the listener as onCloudRecords,
     * a failed load as onCloudRecords(null).
     */
    @Override
    public void onStreamInfo(long dayStart, final int channel, int days, long createTime, boolean alertOnly) {
        // The window reaches days-1 whole days back from dayStart but never before createTime. For
        // example, days = 3 starts two days before dayStart; a device created later starts at
        // createTime instead.
        long start = Math.max(dayStart - (days - 1) * TimeDiffUtil.DAY_MILLIS, createTime);
        // The length runs from start to the end of dayStart's day, so three unclamped days give 3
        // × DAY_MILLIS.
        Velravik.get().getCloudService().getCloudRecordList(1, deviceId, channel, start, dayStart + TimeDiffUtil.DAY_MILLIS - start,
                        (alertOnly ? RecordType.ALERT_RECORD : RecordType.PLAN_RECORD).getNum(), 0xffff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCloudRecordListResult>() {
                    @Override
                    public void call(GetCloudRecordListResult result) {
                        ArrayList<CloudRecordInfo> list = new ArrayList<>();
                        // An empty record list reaches the listener as an empty list, not null,
                        // which lets callers tell "no records" from a failed load.
                        for (CloudRecord record : result.getCloudRecordList()) {
                            list.add(new CloudRecordInfo(deviceId, channel, record.getStartTime(), record.getLength(), RecordType.getType(record.getRecord_type()), false));
                        }
                        cloudStateListener.onCloudRecords(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.save("CloudSDControlManager", "getCloudRecordList, error, throwable=" + LogUtil.codeOf(throwable));
                        // The failure is logged with its code and then reported as null.
                        cloudStateListener.onCloudRecords(null);
                    }
                });
    }

    /**
     * The cloud player's source from startTime on (a seek or resume of the alarm clip): the signed
     * record files on the channel from that time reach the listener as onPlayerState, none or a
     * failed request as onCloudRecords(null).
     */
    @Override
    public void onRecordStateChange(boolean isRecord, long startTime, int channel, boolean isDownload, String cid, int size) {
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(5);
        request.setCur_time(startTime);
        request.setChan_no(channel);
        request.setDevice_id(deviceId);
        Velravik.get().getCloudService().getCloudSecurityTokens(1001, request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCloudSecurityTokensResult>() {
                    @Override
                    public void call(GetCloudSecurityTokensResult result) {
                        ArrayList<CloudRecordPlayInfo> items = new ArrayList<>();
                        for (CloudSecurityToken token : result.getCloudSecurityTokens()) {
                            // A token without sign_info adds nothing, and each SignInfo yields
                            // exactly one play item.
                            for (SignInfo signInfo : token.getSign_info() == null ? new ArrayList<SignInfo>() : token.getSign_info()) {
                                CloudRecordPlayInfo info = new CloudRecordPlayInfo();
                                // The path is url_prefix, file name, url_suffix and signature
                                // joined with no separator added.
                                info.setPath(token.getUrl_prefix() + signInfo.getName() + token.getUrl_suffix() + signInfo.getSign());
                                info.setOffset(token.getOffset());
                                // All items from one call share startTime and the id
                                // deviceId_startTime. For example, device A1 at 5000 gives A1_5000
                                // for each item, so ids don't tell them apart.
                                info.setStartTime(startTime);
                                info.setSize(signInfo.getSize());
                                info.setType(1);
                                info.setChannel(channel);
                                info.setSignInfo(signInfo);
                                info.setId(deviceId + "_" + startTime);
                                items.add(info);
                            }
                        }
                        // Getting no signed files is reported like a failure, as
                        // onCloudRecords(null). Otherwise all items play as one DeviceGroup, built
                        // with the device again taken from the cache.
                        if (items.isEmpty()) {
                            cloudStateListener.onCloudRecords(null);
                        } else {
                            cloudStateListener.onPlayerState(true, 0, new DeviceGroup(DeviceCache.getInstance().getDevice(deviceId), items));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.save("CloudSDControlManager", "getCloudSecurityTokens, error, throwable=" + LogUtil.codeOf(throwable));
                        cloudStateListener.onCloudRecords(null);
                    }
                });
    }

    /**
     * Player state messages are ignored by this controller.
     */
    @Override
    public void onPlayerMessage(PlayState playState) {
    }
}
