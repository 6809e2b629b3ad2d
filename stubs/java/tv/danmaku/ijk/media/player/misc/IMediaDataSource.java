// Stand-in for ijkplayer's misc.IMediaDataSource (ijkplayer-java is not served): the source of the
// bytes that IjkMediaPlayer reads; readAt returns 0 when nothing is there yet and -1 at the end.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
