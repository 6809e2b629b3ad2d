/*
 * Builds the v5 message requests through the shared INSTANCE; each is named by its command and
 * carries the caller's sequence number and the device id. Message lookup and VOIP state are posted
 * and wrapped by a PlatformObservableWrapper into their result types. Deletion returns the raw
 * post observable, so its subscriber gets the PlatformResponse itself.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.result.v5.message.GetVoipStateResult;
import java.util.List;
import rx.Observable;

/**
 * The platform's v5 message calls: alarm messages by id, VOIP call state, deleting messages.
 */
public class MessageService extends ModuleService {

    private static final MessageService INSTANCE = new MessageService();

    public static MessageService getService() {
        return INSTANCE;
    }

    public Observable<GetDevMsgByMsgIdResult> getDevMsgByMsgId(int seqNum, String deviceId, String[] msgIds) {
        // msg_ids goes in as a String array here, while deleteDeviceMsg sends a List of Long under
        // the same key.
        PlatformRequest request = new PlatformRequest("GetDevMsgByMsgId", seqNum)
                .put("device_id", deviceId)
                .put("msg_ids", msgIds);
        // The empty braces make an anonymous subclass, whose generic superclass keeps both type
        // arguments at run time.
        return new PlatformObservableWrapper<PlatformResponse, GetDevMsgByMsgIdResult>(post(request), request, true) {
        }.get();
    }

    public Observable<GetVoipStateResult> getVoipState(int seqNum, String deviceId) {
        PlatformRequest request = new PlatformRequest("GetVoipState", seqNum)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, GetVoipStateResult>(post(request), request, true) {
        }.get();
    }

    public Observable<PlatformResponse> deleteDeviceMsg(int seqNum, String deviceId, List<Long> msgIds) {
        PlatformRequest request = new PlatformRequest("DeleteDeviceMsg", seqNum)
                .put("device_id", deviceId)
                .put("msg_ids", msgIds);
        return post(request);
    }
}
