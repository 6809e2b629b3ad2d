/*
 * Builds the fixed 21-byte preview command from an alert message and carries that message across
 * Android process boundaries as a Parcelable. encode writes a 15-byte head and a 6-byte body into
 * separate big-endian buffers and then joins them; the only input that varies is the message
 * timestamp. Equality, hashing, toString and parceling all rest on the single msg field, so two
 * requests built from equal messages are interchangeable.
 */
package com.velravik.sdk.device.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AlertMsg;
import com.velravik.sdk.device.service.cmd.DanaCmdPacket;
import com.velravik.sdk.device.util.HexUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <pre>Preview Request Packet format</pre>
 *
 * Big-endian packet made of a 15-byte head followed by a 6-byte body.
 * <ul>
 * <li>head: total length (int), two zero bytes, stream id (int), a zero byte, a zero int</li>
 * <li>body: a short of value 1, the message timestamp (int)</li>
 * </ul>
 */
public class PreviewRequest extends DanaCmdPacket implements Parcelable {

  private static final String TAG = "PreviewRequest";
  /**
   * The only state carried through equals, hashCode and the parcel. encode needs it to be non-null
   * because it reads the message's timestamp.
   */
  private AlertMsg msg;
  /**
   * Not written to the parcel; a request rebuilt from a Parcel gets this same big-endian value
   * from the initializer.
   */
  private ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

  public PreviewRequest(AlertMsg msg) {
    this.msg = msg;
  }

  public byte[] encode() {
    /** data packet head */
    byte[] head = new byte[15];
    /** data paket body */
    byte[] body = new byte[6];
    // Written into the head at offsets 6 to 9, with the same value for every preview request.
    int streamId = 2;

    ByteBuffer headBuff = ByteBuffer.wrap(head);
    headBuff.order(byteOrder);
    // Head offsets are 0–3 total length, 4–5 zero, 6–9 stream id, 10 zero and 11–14 a zero int,
    // which fills exactly 15 bytes. The length field counts head plus body, so it is always 21.
    headBuff.putInt(head.length + body.length).put((byte) 0).put((byte) 0).putInt(streamId)
        .put((byte) 0).putInt(0);
    Log.d(TAG, "head hex=" + HexUtil.toHex(head));
    //////////////////////// body building ////////////////////////
    ByteBuffer bodyBuff = ByteBuffer.wrap(body);
    Log.d(TAG, "data limit=" + bodyBuff.limit() + ",body len=" + body.length);
    Log.d(TAG, "msg ts = " + msg.getTs());
    bodyBuff.order(byteOrder);
    // Body offsets 0–1 hold 1 and offsets 2–5 hold the timestamp, filling exactly 6 bytes. For
    // example, timestamp 16 gives the body bytes 00 01 00 00 00 10.
    bodyBuff.putShort((short) 1).putInt(msg.getTs());
    Log.d(TAG, "body hex=" + HexUtil.toHex(body));
    //////////////////////// body building ////////////////////////

    byte[] data = new byte[head.length + body.length];
    ByteBuffer buffer = ByteBuffer.wrap(data);
    headBuff.order(byteOrder);
    // Only byte arrays are put into this buffer, so its byte order does not affect the output. The
    // head goes first, giving a 21-byte packet.
    buffer.put(head).put(body);
    Log.d(TAG, "data=" + HexUtil.toHex(data));
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PreviewRequest.class != o.getClass()) {
      return false;
    }
    return msg != null ? msg.equals(((PreviewRequest) o).msg)
        : ((PreviewRequest) o).msg == null;
  }

  public AlertMsg getMsg() {
    return msg;
  }

  @Override
  public int hashCode() {
    return msg != null ? msg.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "PreviewRequest{" +
        "msg=" + msg +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // This single write must match the single read in the Parcel constructor below.
    parcel.writeParcelable(msg, flags);
  }

  public static final Creator<PreviewRequest> CREATOR = new Creator<PreviewRequest>() {
    public PreviewRequest createFromParcel(Parcel source) {
      return new PreviewRequest(source);
    }

    public PreviewRequest[] newArray(int size) {
      return new PreviewRequest[size];
    }
  };

  protected PreviewRequest(Parcel in) {
    // Uses AlertMsg's class loader so that the unparceled message resolves to the same class.
    msg = in.readParcelable(AlertMsg.class.getClassLoader());
  }
}
