/*
 * Robolectric tests of TimeLineView's ruler. Setting a play time scrolls to the matching spot and
 * label. Releasing a drag reports, through ControlListener, the record under the marker, the next
 * record after it, or out when none follows. Two records, 1 to 2 h and 10 to 11 h, are set before
 * each test, and the listener writes play, stop and out calls as text to a list.
 */
package com.zendanor.video.widget.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zendanor.video.widget.timeline.listener.ControlListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeLineViewTest {
    /**
     * One hour in milliseconds. Record bounds and play times are all given in ms.
     */
    private static final long HOUR = 3600000L;

    private TimeLineView timeLine;
    private CustomerScrollView scrollView;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        timeLine = new TimeLineView(activity);
        activity.setContentView(timeLine);
        // Idles the main looper after setContentView, so layout has run before the scroll view and
        // dayWidth are used.
        shadowOf(Looper.getMainLooper()).idle();
        scrollView = timeLine.getScrollView();
        timeLine.setOnControllListener(new ControlListener() {
            @Override
            public void onPlayVideo(long startTime, long lastTime, long endTime, boolean isPlayForward, int status, long currentTime) {
                // Only start, last and end are recorded. By the drag tests, last is the time under
                // the marker.
                calls.add("play " + startTime + " " + lastTime + " " + endTime);
            }

            @Override
            public void onOutOfLimit() {
                calls.add("out");
            }

            @Override
            public void onProgress(long time) {
            }

            @Override
            public void onStopVideo(long startTime, long lastTime, boolean isManual) {
                calls.add("stop " + isManual);
            }
        });
        ArrayList<RecordItem> records = new ArrayList<>();
        records.add(new RecordItem(1 * HOUR, 2 * HOUR, false));
        records.add(new RecordItem(10 * HOUR, 11 * HOUR, true));
        timeLine.setRecordList(records, true);
    }

    @Test
    public void playTimeMovesRulerAndLabel() {
        assertTrue(scrollView.dayWidth > 0);
        timeLine.setDate(2017, 4, 9);
        timeLine.setPlayTime(12 * HOUR);
        shadowOf(Looper.getMainLooper()).idle();
        // Noon is half a day, so scrollX must be half of dayWidth.
        assertEquals(scrollView.dayWidth / 2, scrollView.getScrollX());
        assertEquals("2017-04-09 12:00:00", timeLine.getTime().toString());
    }

    @Test
    public void releasingTheRulerPlaysTheRecordUnderOrAfterTheMarker() {
        // At 1.5 h the marker is inside the first record. Play reports its start at 1 h, the
        // marker within a minute of 1.5 h, and its end at 2 h.
        dragTo(1.5);
        String[] play = calls.get(calls.size() - 1).split(" ");
        assertEquals("play", play[0]);
        assertEquals(HOUR, Long.parseLong(play[1]));
        assertEquals(1.5 * HOUR, Long.parseLong(play[2]), 60000);
        assertEquals(2 * HOUR, Long.parseLong(play[3]));
        // At 5 h no record is under the marker, so the next record plays from its start: 10 h, 10
        // h and 11 h.
        dragTo(5);
        assertEquals("play " + 10 * HOUR + " " + 10 * HOUR + " " + 11 * HOUR, calls.get(calls.size() - 1));
        // At 12 h no record lies at or after the marker, so out is reported.
        dragTo(12);
        assertEquals("out", calls.get(calls.size() - 1));
    }

    private void dragTo(double hours) {
        long down = SystemClock.uptimeMillis();
        // Down, a 60-pixel move and up, each a second apart, form a drag. The scrollTo between the
        // move and the up places the marker.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 40, 10, 0));
        // The offset is hours / 24 × rate × dayWidth. With rate 1, 12 h gives dayWidth / 2,
        // matching the first test.
        scrollView.scrollTo((int) (hours / 24 * scrollView.rate * scrollView.dayWidth), 0);
        scrollView.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 40, 10, 0));
        // Idles the main looper so any work posted by the release runs before the caller reads
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
