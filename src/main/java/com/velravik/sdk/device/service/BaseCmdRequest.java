package com.velravik.sdk.device.service;

import com.google.gson.Gson;
import com.velravik.sdk.device.util.Checkable;

/**
 * Base of the requests sent to a device. A request that lacks a required field says so in
 * checkNull, and the command is then not sent.
 */
public class BaseCmdRequest implements Checkable {

    @Override
    public boolean checkNull() {
        return false;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
