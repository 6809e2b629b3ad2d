/*
 * Holds the GetUploadInfo reply: an optional Body with bucket, endpoint, access key id and secret,
 * security token and path, exposed through getters and setters. Callers should check isValid
 * before reading the Body, since getBody may return null and any field may be missing.
 */
package com.velravik.sdk.platform.response.v5.feedback;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUploadInfoResponse extends BaseResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * Evaluated left to right, so a null body stops the check before any field is read; empty
     * strings still count as present.
     */
    public boolean isValid() {
        return body != null && body.bucket != null && body.endpoint != null && body.access_key_id != null && body.access_key_secret != null && body.security_token != null && body.path != null;
    }

    /**
     * Lets the body be set or replaced directly, so isValid reflects whichever body is held when
     * it is called.
     */
    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetUploadInfoResponse{" +
                "request_id=" + request_id +
                "body=" + body +
                '}';
    }

    /**
     * isValid requires all six fields to be non-null; none of them has a default value.
     */
    public static class Body {
        private String bucket;
        private String endpoint;
        private String access_key_id;
        private String access_key_secret;
        private String security_token;
        private String path;


        public String getAccess_key_id() {
            return access_key_id;
        }

        public String getAccess_key_secret() {
            return access_key_secret;
        }

        public String getBucket() {
            return bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getPath() {
            return path;
        }

        public String getSecurity_token() {
            return security_token;
        }

        public void setAccess_key_id(String access_key_id) {
            this.access_key_id = access_key_id;
        }

        public void setAccess_key_secret(String access_key_secret) {
            this.access_key_secret = access_key_secret;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSecurity_token(String security_token) {
            this.security_token = security_token;
        }

        @Override
        public String toString() {
            // access_key_secret and security_token print as '***' when set and as null when
            // absent, so logs show whether they arrived without showing their values;
            // access_key_id and the other fields print in full.
            return "Body{" +
                    "bucket='" + bucket + '\'' +
                    ", endpoint='" + endpoint + '\'' +
                    ", access_key_id='" + access_key_id + '\'' +
                    ", access_key_secret=" + (access_key_secret == null ? "null" : "'***'") +
                    ", security_token=" + (security_token == null ? "null" : "'***'") +
                    ", path='" + path + '\'' +
                    '}';
        }
    }
}
