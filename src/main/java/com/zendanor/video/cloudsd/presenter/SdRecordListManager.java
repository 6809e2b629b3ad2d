/*
 * Loads one day of SD-card recordings page by page for a timeline view, and starts SD-card
 * formatting. Both are handed to a JSON-based delegate when the product feature for JSON record
 * lists is on. fetchRecords resets the shared paging state, and requestRecordPage asks for 30
 * records at a time. RecordListMapper reads and writes these package-private fields, clips results
 * into cloudRecords and calls requestRecordPage again until the day is covered.
 * RecordListSubscriber then shows the timeline or an error.
 */
package com.zendanor.video.cloudsd.presenter;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.playback.view.CloudSdCallback;
import com.zendanor.video.device.view.TimeAxisView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SdRecordListManager implements CloudSdCallback {
    private static final boolean DEBUG = false;
    private static final String TAG = "SdRecListCompat";
    private final int channel;
    @NonNull
    final TimeAxisView view;
    private final SdJsonRecListPresenter jsonDelegate;
    /**
     * Records of the page in flight. It is cleared before each page request and filled by
     * RecordListMapper.
     */
    final List<RecordInfo> pendingRecords = new ArrayList<>();
    /**
     * Converted records of the whole fetch, in milliseconds. Only fetchRecords clears it, so pages
     * add up.
     */
    final ArrayList<CloudRecordInfo> cloudRecords = new ArrayList<>();
    /**
     * Day bounds in seconds, where rangeEnd = rangeStart + 86400. Records are clipped to these
     * bounds.
     */
    long rangeStart;
    long rangeEnd;
    /**
     * Device id used to build each record request and written into every CloudRecordInfo.
     */
    String cmdDeviceId;
    /**
     * Set only by formatSdCard, so unsubscribeRequest cancels the formatting chain.
     */
    private Subscription subscription;
    /**
     * Last-time cursor for the next page. RecordListMapper moves it past the end of the last
     * record received.
     */
    long nextTimestamp;

    public SdRecordListManager(@NonNull TimeAxisView view, @NonNull Device device, int channel) {
        this.view = view;
        this.cmdDeviceId = device.getDeviceId();
        this.channel = channel;
        // The delegate is built even when the JSON feature is off, because the feature is checked
        // on each call.
        this.jsonDelegate = new SdJsonRecListPresenter(view, device, channel);
    }

    public SdRecordListManager(@NonNull TimeAxisView view, @NonNull String deviceId, int channel) {
        this.view = view;
        this.cmdDeviceId = deviceId;
        this.channel = channel;
        this.jsonDelegate = new SdJsonRecListPresenter(view, deviceId, channel);
    }

    /**
     * Does nothing when no subscription was stored or it has already ended.
     */
    final void unsubscribeRequest() {
        if ((this.subscription != null) && (!this.subscription.isUnsubscribed()))
            this.subscription.unsubscribe();
    }

    /**
     * Builds a command target from the id alone. It is typed as a multi-channel NVR reached by
     * command connection, with blank name and password.
     */
    public static CmdDeviceInfo buildCmdDeviceInfo(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(deviceId);
        cmdDeviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        cmdDeviceInfo.setConnectWay(ConnectWay.CMD);
        return cmdDeviceInfo;
    }

    @Override
    public void unsubscribe() {
        // The format chain and the JSON delegate are unsubscribed; requestRecordPage does not keep
        // its subscription.
        unsubscribeRequest();
        if (ProductFeature.get().hasJsonRecList()) {
            Log.d("SdRecListCompat", "unsubscribe, isJsonRecListCompat");
            this.jsonDelegate.unsubscribe();
        }
    }

    @Override
    public void formatSdCard(String deviceId, int channel) {
        // The device must be in DeviceCache. Otherwise the failure is only logged and the view is
        // not changed.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null)
            Log.e("SdRecListCompat", "formatSdCard failed (device == null)");
        else {
            this.view.showLoadFailed();
            // Cancelling first keeps a new format chain from running alongside an earlier one.
            unsubscribeRequest();
            GetBaseInfoRequest request = new GetBaseInfoRequest();
            request.setCh_no(channel);
            // The chain reads base info, then SdFormatStep starts the format and returns ticks (or
            // nothing for older API versions). SdcStatusRequestFunc maps each tick, and results or
            // errors go to the two actions.
            this.subscription = Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).flatMap(new SdFormatStep(SdRecordListManager.this, channel, device)).flatMap(new SdcStatusRequestFunc(SdRecordListManager.this, channel, device)).observeOn(AndroidSchedulers.mainThread()).subscribe(new FormatSdStatusAction(this), new FormatSdErrorAction(this));
        }
    }

    @Override
    public void onRecordList(long start, int channel, int taskId) {
        if (ProductFeature.get().hasJsonRecList()) {
            Log.d("SdRecListCompat", "getRecordList, isJsonRecListCompat");
            // The JSON path gets the caller's channel and taskId. The legacy path uses this
            // manager's channel and ignores taskId.
            this.jsonDelegate.onRecordList(start, channel, taskId);
            return;
        }
        Log.d("SdRecListCompat", "getRecordList, legacy");
        fetchRecords(start, this.channel);
    }

    @Override
    public void getByTag(CloudMessageTypeEvent tag) {
        if (ProductFeature.get().hasJsonRecList()) {
            Log.d("SdRecListCompat", "getByTag, isJsonRecListCompat");
            this.jsonDelegate.getByTag(tag);
            return;
        }
        Log.d("SdRecListCompat", "getByTag, legacy, return everything");
        // On the legacy path the tag is ignored, and every record of the last fetch is shown.
        this.view.showTimeline(TimeBlockConverter.toTimeBlocksFromRecords(this.cloudRecords), this.cloudRecords);
    }

    public void fetchRecords(long timestamp, int channel) {
        Log.d("SdRecListCompat", "getSDRecordList(ts, c), ts=" + timestamp + ", c=" + channel);
        this.cloudRecords.clear();
        this.nextTimestamp = timestamp;
        this.rangeStart = timestamp;
        // For example, a timestamp of 1000 gives a range from 1000 to 87400.
        this.rangeEnd = (this.rangeStart + 86400L);
        requestRecordPage(channel);
    }

    void requestRecordPage(int channel) {
        this.pendingRecords.clear();
        RecordListRequest param = new RecordListRequest();
        param.setCh_no(channel);
        // The page size of 30 matches the threshold RecordListMapper uses to decide that a page
        // was full.
        param.setGet_num(30);
        param.setGet_type(1);
        param.setLast_time(this.nextTimestamp);
        // The request runs on the IO scheduler, and the result is handled on the main thread,
        // where RecordListMapper changes this manager's lists.
        Velravik.get().getDeviceSdk().command().recordList(buildCmdDeviceInfo(this.cmdDeviceId), param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new RecordListMapper(this, channel)).subscribe(new RecordListSubscriber(this));
    }
}
