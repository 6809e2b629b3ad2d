/*
 * Builds a GetUploadInfo request with no sequence number, whose Body always asks for the "zip"
 * attachment suffix.
 */
package com.velravik.sdk.platform.request.v5.feedback;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUploadInfoRequest extends V5BaseRequest {

    public GetUploadInfoRequest() {
        super("GetUploadInfo");
    }

    public Body body = new Body();

    static class Body {
        String attachment_suffix = "zip";
    }
}
