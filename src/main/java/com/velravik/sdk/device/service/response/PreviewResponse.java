/*
 * Parses a device's raw reply to the preview command into a success flag and, on success, a copy
 * of the I-frame bytes. The constructor only stores the array, so parse must run before isSuccess
 * or getIframeData return meaningful values. parse throws DeviceInvalidResponseException when the
 * length field or the array size cannot hold the expected layout.
 */
package com.velravik.sdk.device.service.response;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.cmd.DanaCmdPacket;
import com.velravik.sdk.device.service.exceptions.DeviceInvalidResponseException;
import com.velravik.sdk.device.util.HexUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <pre>Preview Response Packet format</pre>
 *
 * Big-endian packet: total length (int) at offset 0, 15-byte head,
 * result code (int) at offset 29, I-frame data from offset 33.
 */
public class PreviewResponse extends DanaCmdPacket {

  private static final String TAG = "PreviewResponse";

  /**
   * Stays false until parse reads a zero result code.
   */
  private boolean success = false;
  private final byte[] data;
  private int bodyLen;
  private int resultCode;
  /**
   * Stays null unless parse finishes with result code 0.
   */
  byte[] iFrame;

  public PreviewResponse(byte[] data) {
    this.data = data;
  }

  public byte[] getIframeData() {
    return iFrame;
  }

  public boolean isSuccess() {
    return success;
  }

  public void parse() throws DeviceInvalidResponseException {
    // 33 bytes is the smallest array that can hold the result code at offsets 29 to 32.
    if (data == null || data.length < 29 + 4) {
      throw new DeviceInvalidResponseException("data length < head length");
    }
    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.BIG_ENDIAN);
    // The length field counts the whole packet, so removing the 15-byte head leaves the body
    // length. A field of 15 or less is rejected below.
    bodyLen = buffer.getInt(0) - 15; // 数据包的可用数据长度
    Log.d(TAG, "parse len=" + bodyLen);
    if (data.length < 15 || bodyLen <= 0) {
      throw new DeviceInvalidResponseException("data length < head length or bodyLen <= 0");
    }
    resultCode = buffer.getInt(29); // 数据包中resultCode字段
    Log.i(TAG, "parse resultCode=" + resultCode);
    // Any nonzero code ends parsing without an I-frame, leaving iFrame null.
    if (resultCode != 0) {
      success = false; // 无需再解析I帧
      return;
    }
    success = true; // 解析I帧
    int imageDataOffset = 29 + 4;  // 数据包中I帧数据开始位置 33
    // The frame length is the body minus the 18 bytes of fields that come before the frame. For
    // example, a length field of 133 gives bodyLen 118 and a 100-byte I-frame starting at offset
    // 33.
    int imageDataLen = bodyLen - 2 - 4 - 4 - 4 - 4;  //I帧数据实际长度
    Log.i(TAG, "parse imageDataOffset=" + imageDataOffset + ",imageDataLen=" + imageDataLen + ",limit=" + buffer.limit());
    // The frame must fit inside the array. With 100 bytes at offset 33, the array needs at least
    // 133 bytes.
    if (imageDataLen < 0 || imageDataLen > buffer.limit() - imageDataOffset) {
      throw new DeviceInvalidResponseException("invalid data length: imageDataOffset > limit");
    }
    iFrame = new byte[imageDataLen]; // 数据包中I帧数据
    System.arraycopy(data, imageDataOffset, iFrame, 0, imageDataLen);
    Log.v(TAG, "iframe=" + HexUtil.toHex(iFrame));
  }
}
