/*
 * Reads a file through a counting stream and rewinds by closing that stream and opening the file
 * again, which also brings the position back to zero.
 */
package app.io.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileBackedStream extends DelegatingStream {
  private final File file;

  public FileBackedStream(File file) throws FileNotFoundException {
    super(new CountingInputStream(new FileInputStream(file)));
    this.file = file;
  }

  @Override
  public void reset() throws IOException {
    delegate.close();
    delegate = new CountingInputStream(new FileInputStream(file));
  }
}
