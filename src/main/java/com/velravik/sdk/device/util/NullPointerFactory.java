/*
 * Builds the SDK's null-pointer exception with a message naming the missing object's class and the
 * calling method, which prints as null when no method name is given.
 */
package com.velravik.sdk.device.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NullPointerFactory {

  public static DeviceSdkNullPointerException newNullPointerException(@NonNull Class objClass, @Nullable String callerMethod) {
    return new DeviceSdkNullPointerException("null pointer in " + objClass.getName() + " in calling method " + callerMethod);
  }
}
