/*
 * Copies the mark-read reply's body in createBy and returns it unparsed from getBody.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

/**
 * What SetSysMsgReadRequestV5 returned.
 */
public class SetSysMsgReadResultV5 extends PlatformApiResult<SetSysMsgReadResponseV5> {

    /**
     * Untyped JsonElement; no shape is checked here.
     */
    private JsonElement body;

    public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 response) {
        super(response);
    }

    @Override
    public void createBy(SetSysMsgReadResponseV5 response) {
        body = response.body;
    }

    public JsonElement getBody() {
        return body;
    }
}
