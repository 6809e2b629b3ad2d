/*
 * Declares a writable byte destination whose cursor can be skipped forward, reset to a capacity
 * and dumped as an array.
 */
package app.io.stream;

public interface ByteSink {
  void writeByte(byte value);

  void skipBytes(int bytes);

  void writeBytes(byte[] buffer);

  void resetWithCapacity(int capacity);

  byte[] toByteArray();

  void close();

  int position();

}
