package com.velravik.sdk.platform.response.v5.message;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Reply to GetSysMsgAbstractRequestV5; body as the platform sent it.
 */
public class GetSysMsgAbstractResponseV5 extends BaseResponse {

    public JsonElement body;
}
