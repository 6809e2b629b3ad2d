/*
 * Two Robolectric tests on VideoRenderer. The first drags a laid-out 400x300 TextureView at scale
 * 1 in four directions and checks that each drag reports one edge to the limit listener. The
 * second advances the main looper's clock with idleFor to check the frame-timeout listener. It
 * must fire only after FRAME_TIMEOUT_MS pass without a drawn frame while rendering, and never
 * while paused.
 */
package media.video.player.core.render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.video.player.core.gesture.ptz.OnLimitReachedListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRendererTest {

    /**
     * Sends down, one move and up, 10 ms apart, as one gesture from the first point to the second.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void dragPastAnEdgeReportsThatEdgeForPtz() {
        TextureView textureView = new TextureView(RuntimeEnvironment.getApplication());
        // Without this layout the view has zero size and the drags could not be measured against
        // its edges.
        textureView.layout(0, 0, 400, 300);
        VideoRenderer renderer = new VideoRenderer(RuntimeEnvironment.getApplication(), textureView, null);
        List<Integer> edges = new ArrayList<>();
        renderer.setOnLimitReachedListener((direction, scale) -> {
            edges.add(direction);
            // No zoom was set, so every report must carry scale 1.
            assertEquals(1f, scale, 0f);
        });

        // In the expected order, the rightward drag reports the left edge, the leftward drag the
        // right, the upward drag the bottom and the downward drag the top.
        drag(textureView, 100, 100, 160, 100);
        drag(textureView, 160, 100, 100, 100);
        drag(textureView, 100, 100, 100, 40);
        drag(textureView, 100, 40, 100, 100);

        List<Integer> expected = new ArrayList<>();
        expected.add(OnLimitReachedListener.LIMIT_LEFT);
        expected.add(OnLimitReachedListener.LIMIT_RIGHT);
        expected.add(OnLimitReachedListener.LIMIT_BOTTOM);
        expected.add(OnLimitReachedListener.LIMIT_TOP);
        assertEquals(expected, edges);
    }

    @Test
    public void reportsAFrameTimeoutOnlyWhileRenderingWithoutPictures() {
        TextureView textureView = new TextureView(RuntimeEnvironment.getApplication());
        VideoRenderer renderer = new VideoRenderer(RuntimeEnvironment.getApplication(), textureView, null);
        int[] timeouts = new int[1];
        renderer.setFrameTimeOutListener(() -> timeouts[0]++);

        renderer.start();
        // With T = FRAME_TIMEOUT_MS, the first wait is T-1000 ms after start. The frame then
        // restarts the count, so after a second T-1000 ms there is still no timeout. The extra
        // 2000 ms brings the time since the frame to T+1000, and one timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoRenderer.FRAME_TIMEOUT_MS - 1000));
        // A 2x2 picture at four bytes per pixel, 16 bytes.
        renderer.drawFrame(ByteBuffer.allocateDirect(2 * 2 * 4), 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoRenderer.FRAME_TIMEOUT_MS - 1000));
        assertEquals(0, timeouts[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, timeouts[0]);

        // After resume and pause, waiting 2T must add no timeout, since a paused renderer does not
        // count missing frames.
        renderer.resume();
        renderer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * VideoRenderer.FRAME_TIMEOUT_MS));
        assertEquals(1, timeouts[0]);
    }
}
