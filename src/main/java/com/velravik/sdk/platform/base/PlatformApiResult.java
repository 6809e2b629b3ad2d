package com.velravik.sdk.platform.base;

/**
 * What a platform call hands to its caller, built from the response T: subclasses have a public
 * constructor taking T and read what they offer in createBy, which the constructor runs. Fields
 * that createBy sets have no initializer, so that it is not undone after the constructor.
 */
public abstract class PlatformApiResult<T extends BaseResponse> {

    protected T response;

    public PlatformApiResult(T response) {
        this.response = response;
        if (response != null) {
            createBy(response);
        }
    }

    public T getResponse() {
        return response;
    }

    public int getCode() {
        return response == null ? -1 : response.code;
    }

    public abstract void createBy(T response);
}
