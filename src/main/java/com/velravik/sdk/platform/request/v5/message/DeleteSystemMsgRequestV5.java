package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Deletes system messages of a type: all of them, or the listed ids.
 */
public class DeleteSystemMsgRequestV5 extends V5BaseRequest {

    public Body body = new Body();

    public DeleteSystemMsgRequestV5(int type, boolean isAll, List<String> msgIds) {
        super("DeleteSystemMsg");
        body.type = type;
        body.is_all = isAll;
        body.msg_ids = msgIds;
    }

    static class Body {
        int type;
        boolean is_all;
        List<String> msg_ids;
    }
}
