/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.velravik.sdk.device.service.cmd;

public class DanaCmdPacket {
}
