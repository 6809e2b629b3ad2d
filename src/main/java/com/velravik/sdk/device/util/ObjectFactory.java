/*
 * Declares a generic create method keyed by class, channel and device id; as written, it ignores
 * its arguments and returns null.
 */
package com.velravik.sdk.device.util;

public class ObjectFactory {
  public static <T> T  create(Class<T> clazz, int channel, String devId){

    return null;
  }
}
