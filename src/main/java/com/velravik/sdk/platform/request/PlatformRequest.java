package com.velravik.sdk.platform.request;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A platform request whose body is the named values a service puts in.
 */
public class PlatformRequest extends V5BaseRequest {

    public final Map<String, Object> body = new LinkedHashMap<>();

    public PlatformRequest(String cmd, int seqNum) {
        super(cmd, seqNum);
    }

    public PlatformRequest put(String key, Object value) {
        body.put(key, value);
        return this;
    }
}
