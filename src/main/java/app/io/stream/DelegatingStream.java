/*
 * Forwards every SeekableStream call to a delegate kept in a protected field, which a subclass
 * such as FileBackedStream may replace.
 */
package app.io.stream;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingStream implements SeekableStream {
  protected SeekableStream delegate;

  public DelegatingStream(SeekableStream delegate) {
    this.delegate = delegate;
  }

  @Override
  public InputStream openStream() throws IOException {
    // Calls this object's reset first, so an overriding subclass can rewind or replace the
    // delegate before the stream is handed out. The stream then comes from the delegate as it
    // stands after that reset.
    reset();
    return delegate.openStream();
  }

  @Override
  public int available() throws IOException {
    return delegate.available();
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public byte peek() throws IOException {
    return delegate.peek();
  }

  @Override
  public int position() {
    return delegate.position();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    return delegate.read(buffer, offset, length);
  }

  @Override
  public void reset() throws IOException {
    delegate.reset();
  }

  @Override
  public long skip(long n) throws IOException {
    return delegate.skip(n);
  }
}
