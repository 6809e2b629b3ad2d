package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/**
 * A page of a device's alarm messages, newest first.
 */
public class GetPushMsgListResponse extends BaseResponse {

    public Body body;

    public static class Body {
        public List<PushMsg> msgs;
    }
}
