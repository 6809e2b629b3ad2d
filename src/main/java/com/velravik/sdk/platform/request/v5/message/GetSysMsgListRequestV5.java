package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks up to count system messages of a type before endTime.
 */
public class GetSysMsgListRequestV5 extends V5BaseRequest {

    public Body body = new Body();

    public GetSysMsgListRequestV5(int type, long endTime, int count) {
        super("GetSysMsgList");
        body.type = type;
        body.end_time = endTime;
        body.count = count;
    }

    static class Body {
        int type;
        long end_time;
        int count;
    }
}
