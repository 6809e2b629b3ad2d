/*
 * Collects bytes in a little-endian heap ByteBuffer that starts at 10 KiB. It is replaced by a
 * larger buffer only when resetWithCapacity asks for more than it holds.
 */
package app.io.stream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GrowableByteBuffer implements ByteSink{
  protected ByteBuffer buffer;

  public GrowableByteBuffer() {
    resetWithCapacity(10 * 1024);
  }

  @Override
  public void writeByte(byte value) {
    buffer.put(value);
  }

  @Override
  public void skipBytes(int bytesToSkip) {
    ((Buffer) buffer).position(bytesToSkip + position());
  }

  @Override
  public int position() {
    return buffer.position();
  }

  @Override
  public void writeBytes(byte[] buffer) {
    this.buffer.put(buffer);
  }

  @Override
  public void close() {

  }

  @Override
  public byte[] toByteArray() {
    // Returns the whole backing array, including the unwritten space past the current position,
    // not just the bytes written.
    return buffer.array();
  }

  @Override
  public void resetWithCapacity(int capacity) {
    // A smaller request keeps the existing buffer, so capacity never shrinks; clear then moves the
    // position back to zero for reuse.
    if (this.buffer == null || capacity > this.buffer.capacity()) {
      this.buffer = ByteBuffer.allocate(capacity);
      this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    ((Buffer) buffer).clear();
  }
}
