/*
 * Builds a SetSysMsgRead request whose body holds the message type number and the id of the
 * message to mark read; neither value is checked.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Marks a system message read.
 */
public class SetSysMsgReadRequestV5 extends V5BaseRequest {

    public Body body = new Body();

    public SetSysMsgReadRequestV5(int type, String id) {
        super("SetSysMsgRead");
        body.type = type;
        body.id = id;
    }

    static class Body {
        int type;
        String id;
    }
}
