package com.velravik.sdk.platform.base;

/**
 * The common head of every platform response: code 0 means success, msg describes a failure.
 */
public class BaseResponse {

    public int code;

    public String msg;

    public int count;

    public String request_id;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
