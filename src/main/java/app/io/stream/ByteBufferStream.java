/*
 * Exposes a ByteBuffer through SeekableStream, using the buffer's own position as the read cursor.
 * peek, read, skip and reset therefore all move the same position.
 */
package app.io.stream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferStream implements SeekableStream {
  private final ByteBuffer buffer;

  public ByteBufferStream(ByteBuffer buffer) {
    this.buffer = buffer;
    ((Buffer) buffer).position(0);
  }

  @Override
  public InputStream openStream() {
    // Wraps the whole backing array whatever the current position, so the returned stream starts
    // at index 0. ByteBuffer.array throws for buffers without an accessible array.
    return new ByteArrayInputStream(buffer.array());
  }

  @Override
  public int available() {
    return buffer.limit() - buffer.position();
  }

  @Override
  public void close() {

  }

  @Override
  public byte peek() {
    return buffer.get();
  }

  @Override
  public int position() {
    return buffer.position();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) {
    // Reads exactly length bytes or none: ByteBuffer.get throws BufferUnderflowException instead
    // of returning a short count when fewer bytes remain.
    this.buffer.get(buffer, offset, length);
    return length;
  }

  @Override
  public void reset() {
    ((Buffer) buffer).position(0);
  }

  @Override
  public long skip(long n) {
    ((Buffer) buffer).position((int) (buffer.position() + n));
    return n;
  }
}
