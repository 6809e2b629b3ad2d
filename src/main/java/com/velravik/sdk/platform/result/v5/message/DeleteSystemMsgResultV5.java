/*
 * Keeps the reply body of the delete call as an untyped JsonElement, set in createBy and returned
 * by getBody.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;

/**
 * What DeleteSystemMsgRequestV5 returned.
 */
public class DeleteSystemMsgResultV5 extends PlatformApiResult<DeleteSystemMsgResponseV5> {

    /**
     * No shape is assumed for the body; callers walk the JSON tree themselves.
     */
    private JsonElement body;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
        super(response);
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        body = response.body;
    }

    public JsonElement getBody() {
        return body;
    }
}
