/*
 * Holds the summary reply's body as an untyped JsonElement, copied from the typed response in
 * createBy.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;

/**
 * What GetSysMsgAbstractRequestV5 returned.
 */
public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    /**
     * Left as a raw JSON tree; getBody hands it out with no parsing.
     */
    private JsonElement body;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        body = response.body;
    }

    public JsonElement getBody() {
        return body;
    }
}
