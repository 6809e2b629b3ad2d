/*
 * Turns any subclass that can produce a ByteBuffer into a StreamSource by wrapping each buffer
 * from openBuffer in a ByteBufferStream.
 */
package app.io.source;

import app.io.stream.ByteBufferStream;
import app.io.stream.SeekableStream;

import java.nio.ByteBuffer;

public abstract class ByteBufferSource implements StreamSource {

  @Override public SeekableStream open() {
    return new ByteBufferStream(openBuffer());
  }

  public abstract ByteBuffer openBuffer();
}
