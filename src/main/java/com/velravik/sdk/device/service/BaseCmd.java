package com.velravik.sdk.device.service;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A device command. Each subclass has a call(CmdDeviceInfo, XRequest, XResponse) that returns the
 * device's code (0 is success); the command goes to the device under the subclass's name and the
 * device's answer fills the response's fields of the same names.
 */
public abstract class BaseCmd {

    private static final Gson GSON = new Gson();

    protected int send(CmdDeviceInfo deviceInfo, Object request, BaseCmdResponse response) {
        String reply = DeviceManager.native_command(getClass().getSimpleName(), GSON.toJson(deviceInfo),
                request == null ? "{}" : GSON.toJson(request));
        JsonObject answer = GSON.fromJson(reply, JsonObject.class);
        for (Class<?> c = response.getClass(); c != BaseCmdResponse.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonElement value = answer.get(field.getName());
                if (value == null || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(response, GSON.fromJson(value, field.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return answer.get("code").getAsInt();
    }
}
