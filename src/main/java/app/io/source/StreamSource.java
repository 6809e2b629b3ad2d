/*
 * Defines the single operation that yields a new SeekableStream, which every source in this
 * package implements.
 */
package app.io.source;

import app.io.stream.SeekableStream;

import java.io.IOException;

public interface StreamSource {
  SeekableStream open() throws IOException;
}
