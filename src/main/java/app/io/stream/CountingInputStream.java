/*
 * Wraps an InputStream and counts the bytes consumed, so position reports an offset the wrapped
 * stream cannot report itself. read, skip and peek add to the count, and reset rewinds the stream
 * and zeroes the count.
 */
package app.io.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream implements SeekableStream {
  private int count;

  public CountingInputStream(InputStream in) {
    super(in);

    try {
      // Rewinds to the mark when the stream supports it; a stream without mark support throws, and
      // that exception is ignored.
      in.reset();
    } catch (IOException e) {
    }
  }

  @Override
  public byte peek() throws IOException {
    // peek consumes the byte rather than leaving it in place, so the count advances by one.
    byte value = (byte) read();
    count++;
    return value;
  }

  @Override
  public int position() {
    return count;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int read = super.read(buffer, offset, length);
    // Math.max keeps an end-of-stream result of -1 from lowering the count.
    count += Math.max(0, read);
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    count = 0;
  }

  @Override
  public long skip(long n) throws IOException {
    long skip = super.skip(n);
    count += (int) skip;
    return skip;
  }

  @Override public InputStream openStream() {
    return this;
  }
}
