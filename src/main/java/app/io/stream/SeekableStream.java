/*
 * Defines a byte stream with a position counter, a single-byte peek, rewind and skip. openStream
 * hands the same data out as a plain InputStream.
 */
package app.io.stream;

import java.io.IOException;
import java.io.InputStream;

public interface SeekableStream {
  InputStream openStream() throws IOException;

  int available() throws IOException;

  void close() throws IOException;

  byte peek() throws IOException;

  int position();

  int read(byte[] buffer, int offset, int length) throws IOException;

  void reset() throws IOException;

  long skip(long n) throws IOException;
}
