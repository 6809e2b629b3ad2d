package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * The face that an uploaded picture was stored as.
 */
public class UploadUserFaceImgResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public UploadUserFaceImgResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public MsgBody getMsgBody() {
        return body.msg_body;
    }

    static class Body {
        MsgBody msg_body;
    }

    /** Ids, name and URL of the stored face. */
    public static class MsgBody {
        public String face_image_id;
        public String face_user_id;
        public String face_url;
        public String face_user_name;
    }
}
