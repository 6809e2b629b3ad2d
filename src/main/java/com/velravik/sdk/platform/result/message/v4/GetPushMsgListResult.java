/*
 * Unlike the body-parsing results, this one takes an already typed GetPushMsgListResponse and
 * copies its msgs list out in createBy.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;

import java.util.List;

/**
 * A page of a device's alarm messages.
 */
public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {

    private List<PushMsg> msgs;

    public GetPushMsgListResult(GetPushMsgListResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetPushMsgListResponse response) {
        // A reply with no body yields a null list rather than an exception, so getMsgs may return
        // null.
        msgs = response.body == null ? null : response.body.msgs;
    }

    public List<PushMsg> getMsgs() {
        return msgs;
    }
}
