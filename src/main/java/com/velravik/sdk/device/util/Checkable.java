package com.velravik.sdk.device.util;

/**
 * Something that can tell whether one of its required fields is missing.
 */
public interface Checkable {
    boolean checkNull();
}
