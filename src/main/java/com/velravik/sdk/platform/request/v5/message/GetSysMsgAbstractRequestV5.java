package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks the summary of the system messages of a type.
 */
public class GetSysMsgAbstractRequestV5 extends V5BaseRequest {

    public Body body = new Body();

    public GetSysMsgAbstractRequestV5(int type) {
        super("GetSysMsgAbstract");
        body.type = type;
    }

    static class Body {
        int type;
    }
}
