/*
 * Base for sources backed by a plain InputStream. open is final and wraps whatever openInputStream
 * returns in a CountingInputStream, so subclasses only supply the raw bytes.
 */
package app.io.source;

import app.io.stream.CountingInputStream;
import app.io.stream.SeekableStream;

import java.io.IOException;
import java.io.InputStream;

public abstract class InputStreamSource implements StreamSource {

  @Override
  public final synchronized SeekableStream open() throws IOException {
    return new CountingInputStream(openInputStream());
  }

  protected abstract InputStream openInputStream() throws IOException;
}
