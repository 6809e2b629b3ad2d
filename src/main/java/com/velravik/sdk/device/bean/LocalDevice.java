/*
 * An empty type that carries a found device through the local search callbacks.
 */
package com.velravik.sdk.device.bean;

public class LocalDevice {
}
