/*
 * Builds the platform's cloud-storage calls and returns their replies as RxJava Observables. Each
 * method names a platform call, fills a PlatformRequest with its parameters under the keys the
 * platform expects, and sends it with ModuleService.post. The first ten methods wrap the posted
 * reply in an anonymous PlatformObservableWrapper whose get() yields a typed result class, while
 * the last four return the raw PlatformResponse. The seqNum given to each method is passed into
 * the request it builds, and a single instance is shared through getService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.response.cloud.GetCVRsInfoResponse;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSpeedResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import java.util.List;
import rx.Observable;

/**
 * The platform's cloud-storage calls: services and their state, records, signed segment access and purchase pages.
 */
public class CloudService extends ModuleService {

    /**
     * Created when the class loads; getService always returns this same object.
     */
    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getService() {
        return INSTANCE;
    }

    /**
     * The only call that asks post for a typed response class, so the wrapper gets a
     * GetCVRsInfoResponse instead of a plain PlatformResponse.
     */
    public Observable<GetCVRsInfoResult> getCVRsInfo(int seqNum, String deviceId, boolean withTrial) {
        PlatformRequest request = new PlatformRequest("GetCVRsInfo", seqNum)
                .put("device_id", deviceId)
                .put("with_trial", withTrial);
        // The trailing braces make an anonymous subclass, which records the two type arguments in
        // its superclass signature; the same pattern repeats in each wrapped call below.
        return new PlatformObservableWrapper<GetCVRsInfoResponse, GetCVRsInfoResult>(post(request, GetCVRsInfoResponse.class), request, true) {
        }.get();
    }

    /**
     * Sends the channel list under one channels key, so a single call covers several device
     * channels.
     */
    public Observable<GetCloudStateResult> getCloudState(int seqNum, List<DeviceChannel> channels) {
        PlatformRequest request = new PlatformRequest("GetCloudState", seqNum)
                .put("channels", channels);
        return new PlatformObservableWrapper<PlatformResponse, GetCloudStateResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Combines a service type, the channels to ask about and the with_used flag in one request.
     */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int seqNum, ServiceType serviceType, List<DeviceChannel> channels, boolean withUsed) {
        PlatformRequest request = new PlatformRequest("GetUserCloudInfo", seqNum)
                .put("service_type", serviceType)
                .put("channels", channels)
                .put("with_used", withUsed);
        return new PlatformObservableWrapper<PlatformResponse, GetUserCloudInfoResult>(post(request), request, true) {
        }.get();
    }

    /** The records of timeLen milliseconds from startTime. */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int seqNum, String deviceId, int chanNo, long startTime, long timeLen, int recordType, int maxCount) {
        // end_time is derived as startTime + timeLen; e.g. startTime 1000 and timeLen 60000 send
        // end_time 61000, so both values must use the same unit.
        PlatformRequest request = new PlatformRequest("GetCloudRecordList", seqNum)
                .put("device_id", deviceId)
                .put("chan_no", chanNo)
                .put("start_time", startTime)
                .put("end_time", startTime + timeLen)
                .put("record_type", recordType)
                .put("max_count", maxCount);
        return new PlatformObservableWrapper<PlatformResponse, GetCloudRecordListResult>(post(request), request, true) {
        }.get();
    }

    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int seqNum, GetCloudSecurityTokensRequest.Request tokenRequest, boolean withOffset) {
        // Here the request is a GetCloudSecurityTokensRequest built from the caller's token
        // request and withOffset, rather than a PlatformRequest filled in place.
        GetCloudSecurityTokensRequest request = new GetCloudSecurityTokensRequest(seqNum, tokenRequest, withOffset);
        return new PlatformObservableWrapper<PlatformResponse, GetCloudSecurityTokensResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Unlike getCloudRecordList, this sends time_len as given instead of turning it into an end
     * time.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int seqNum, String deviceId, long alarmTime, int chanNo, long startTime, long timeLen, boolean withAtt) {
        PlatformRequest request = new PlatformRequest("GetMsgSecurityTokens", seqNum)
                .put("device_id", deviceId)
                .put("alarm_time", alarmTime)
                .put("chan_no", chanNo)
                .put("start_time", startTime)
                .put("time_len", timeLen)
                .put("with_att", withAtt);
        return new PlatformObservableWrapper<PlatformResponse, GetMsgSecurityTokensResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Same as the overload above plus with_video; the overload above leaves that key out entirely
     * rather than sending false.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int seqNum, String deviceId, long alarmTime, int chanNo, long startTime, long timeLen, boolean withAtt, boolean withVideo) {
        PlatformRequest request = new PlatformRequest("GetMsgSecurityTokens", seqNum)
                .put("device_id", deviceId)
                .put("alarm_time", alarmTime)
                .put("chan_no", chanNo)
                .put("start_time", startTime)
                .put("time_len", timeLen)
                .put("with_att", withAtt)
                .put("with_video", withVideo);
        return new PlatformObservableWrapper<PlatformResponse, GetMsgSecurityTokensResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Asks by message list instead of by device and time; the PushMsg objects are put into the
     * request as they are.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int seqNum, List<PushMsg> msgs, boolean withAtt) {
        PlatformRequest request = new PlatformRequest("GetMsgSecurityTokens", seqNum)
                .put("msgs", msgs)
                .put("with_att", withAtt);
        return new PlatformObservableWrapper<PlatformResponse, GetMsgSecurityTokensResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Only a start time and speed_level are sent, with no end time.
     */
    public Observable<GetCloudSpeedResult> getCloudSpeed(int seqNum, String deviceId, int chanNo, long startTime, int speedLevel) {
        PlatformRequest request = new PlatformRequest("GetCloudSpeed", seqNum)
                .put("device_id", deviceId)
                .put("chan_no", chanNo)
                .put("start_time", startTime)
                .put("speed_level", speedLevel);
        return new PlatformObservableWrapper<PlatformResponse, GetCloudSpeedResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Sends type and version as given.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int seqNum, int type, int version) {
        PlatformRequest request = new PlatformRequest("GetPayWebServers", seqNum)
                .put("type", type)
                .put("version", version);
        return new PlatformObservableWrapper<PlatformResponse, GetPayWebServersResult>(post(request), request, true) {
        }.get();
    }

    /**
     * Posted without a wrapper, so the caller reads the outcome from the PlatformResponse itself.
     */
    public Observable<PlatformResponse> setFreeService(int seqNum, int serviceId) {
        PlatformRequest request = new PlatformRequest("SetFreeService", seqNum)
                .put("service_id", serviceId);
        return post(request);
    }

    /** For each of count days from startTime on, whether the channel has cloud records; the body lists one boolean a day. */
    public Observable<PlatformResponse> getCloudRecordExistedState(int seqNum, String deviceId, int chanNo, long startTime, int count) {
        // No wrapper or result class here; reading the per-day booleans from the body is done by
        // whoever subscribes.
        return post(new PlatformRequest("GetCloudRecordExistedState", seqNum)
                .put("device_id", deviceId)
                .put("chan_no", chanNo)
                .put("start_time", startTime)
                .put("count", count));
    }

    /** Pauses (open false) or resumes the cloud recording of a channel. */
    public Observable<PlatformResponse> setCloudRecordState(int seqNum, String deviceId, int chanNo, boolean open) {
        // Like the calls around it, this returns the raw reply, so success must be read from the
        // PlatformResponse.
        return post(new PlatformRequest("SetCloudRecordState", seqNum)
                .put("device_id", deviceId)
                .put("chan_no", chanNo)
                .put("open", open));
    }

    /** Deletes every cloud record of a channel. */
    public Observable<PlatformResponse> clearCloudRecords(int seqNum, String deviceId, int chanNo) {
        // Only device_id and chan_no are sent, so no time range limits what is cleared.
        return post(new PlatformRequest("ClearCloudRecords", seqNum)
                .put("device_id", deviceId)
                .put("chan_no", chanNo));
    }
}
