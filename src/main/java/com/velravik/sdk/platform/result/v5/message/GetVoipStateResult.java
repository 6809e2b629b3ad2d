/*
 * Parses the call message state from a platform reply. createBy fills Body once; getCreatetime
 * returns the stored time, and getMsgStatus converts the stored status number each time it is
 * called.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * State of a VOIP call message: its answer state and creation time in seconds.
 */
public class GetVoipStateResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetVoipStateResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public long getCreatetime() {
        return body.createtime;
    }

    /**
     * The raw msg_status number is mapped through MsgStatus.getMsgStatus on every call rather than
     * stored as an enum.
     */
    public MsgStatus getMsgStatus() {
        return MsgStatus.getMsgStatus(body.msg_status);
    }

    static class Body {
        int msg_status;
        long createtime;
    }
}
