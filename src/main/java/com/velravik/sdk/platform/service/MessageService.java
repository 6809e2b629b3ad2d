package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.ServiceFactory;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;

import retrofit2.Call;
import rx.Observable;

/**
 * The platform's alarm messages of a device: pages of messages and their read state.
 */
public class MessageService extends ModuleService {

    private static final MessageService INSTANCE = new MessageService();

    public static MessageService getService() {
        return INSTANCE;
    }

    /**
     * Up to count messages of the type sourceType (a PushMsgType number, 0 for all) between the
     * two times, newest first; pushMsgType is the list's push kind (71 from the alarm lists).
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int pushMsgType, String deviceId, int sourceType, long startTime, long endTime, int count) {
        PlatformRequest request = listRequest(pushMsgType, deviceId, sourceType, startTime, endTime, count);
        return new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(post(request, GetPushMsgListResponse.class), request, true) {
        }.get();
    }

    /** The same page of messages of the type sourceType, as a call that the caller runs itself. */
    public Call<GetPushMsgListResponse> getPushMsgList(String deviceId, int sourceType, long startTime, long endTime) {
        return new ServiceFactory<>(MessageInterface.class).create()
                .getPushMsgList(listRequest(0, deviceId, sourceType, startTime, endTime, 20));
    }

    public Observable<PlatformResponse> setDevMsgReadTime(int seqNum, String deviceId, long readTime) {
        return post(new PlatformRequest("SetDevMsgReadTime", seqNum)
                .put("device_id", deviceId)
                .put("read_time", readTime));
    }

    /** Marks the messages read; msgIds lists their ids, comma-separated. */
    public Observable<PlatformResponse> setPushMsgReadV4(int seqNum, String deviceId, String msgIds) {
        return post(new PlatformRequest("SetPushMsgRead", seqNum)
                .put("device_id", deviceId)
                .put("msg_ids", msgIds));
    }

    private static PlatformRequest listRequest(int pushMsgType, String deviceId, int sourceType, long startTime, long endTime, int count) {
        return new PlatformRequest("GetPushMsgList", 1)
                .put("push_type", pushMsgType)
                .put("device_id", deviceId)
                .put("msg_type", sourceType)
                .put("start_time", startTime)
                .put("end_time", endTime)
                .put("count", count);
    }
}
