package com.velravik.sdk.platform.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.sdk.platform.base.BaseResponse;

import java.lang.reflect.Type;

/**
 * A platform response whose body each result reads in its own shape.
 */
public class PlatformResponse extends BaseResponse {

    private static final Gson GSON = new Gson();

    public JsonElement body;

    /** The body read as the given type; an absent body reads as an empty object, or null for a list or map. */
    public <B> B getBody(Type type) {
        if (body == null || body.isJsonNull()) {
            return type instanceof Class ? GSON.fromJson(new JsonObject(), type) : null;
        }
        return GSON.fromJson(body, type);
    }
}
