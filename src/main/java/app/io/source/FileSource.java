/*
 * Opens a file path as a SeekableStream. Each open call builds a new FileBackedStream over the
 * same File, and that stream rewinds by reopening the file.
 */
package app.io.source;

import app.io.stream.FileBackedStream;
import app.io.stream.SeekableStream;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSource implements StreamSource {
  private final File file;
  private SeekableStream stream;

  public FileSource(String path) {
    file = new File(path);
  }

  @Override
  public synchronized SeekableStream open() throws FileNotFoundException {
    return new FileBackedStream(file);
  }
}
