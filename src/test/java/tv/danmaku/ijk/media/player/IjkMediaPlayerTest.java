package tv.danmaku.ijk.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IjkMediaPlayerTest {
    /** An H.265 stream: a 1920x1088 SPS with 8 rows cropped, then a slice. */
    private static final byte[] STREAM = {0, 0, 0, 1,
            0x42, 0x01, 0x01, 0x01, 0x60, 0x00, 0x00, 0x03, 0x00, (byte) 0x90, 0x00, 0x00, 0x03, 0x00, 0x00, 0x03,
            0x00, 0x5D, (byte) 0xA0, 0x03, (byte) 0xC0, (byte) 0x80, 0x11, 0x07, (byte) 0xCB,
            0, 0, 0, 1, 0x26, 0x01, 0x10, 0x20, 0x30};

    @Test
    public void readsTheSourceAndReportsSizePreparedAndCompletion() {
        List<String> events = new ArrayList<>();
        IjkMediaPlayer player = IjkPlayerFactory.buildPluginIjkMediaPlayer();
        player.setDataSource(new IMediaDataSource() {
            int served;

            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) {
                // Hands the stream out in 10-byte pieces, then reports its end.
                if (served >= STREAM.length) return -1;
                int n = Math.min(10, STREAM.length - served);
                System.arraycopy(STREAM, served, buffer, offset, n);
                served += n;
                return n;
            }

            @Override
            public long getSize() {
                return -1;
            }

            @Override
            public void close() {
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> events.add("size " + width + "x" + height));
        player.setOnPreparedListener(mp -> events.add("prepared " + mp.getVideoWidth() + "x" + mp.getVideoHeight()));
        player.setOnCompletionListener(mp -> events.add("completion"));
        player.prepareAsync();

        long deadline = System.currentTimeMillis() + 20000;
        while (!events.contains("completion") && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("size 1920x1080", events.get(0));
        assertEquals("prepared 1920x1080", events.get(1));
        assertEquals("completion", events.get(events.size() - 1));
        assertTrue(player.getVideoWidth() == 1920 && player.getVideoHeight() == 1080);
        player.release();
    }
}
