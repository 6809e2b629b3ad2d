/*
 * Copies the list reply's body in createBy and exposes it unparsed through getBody.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

/**
 * What GetSysMsgListRequestV5 returned.
 */
public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {

    /**
     * Raw JSON tree; reading its entries is left to the code calling getBody.
     */
    private JsonElement body;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        body = response.body;
    }

    public JsonElement getBody() {
        return body;
    }
}
