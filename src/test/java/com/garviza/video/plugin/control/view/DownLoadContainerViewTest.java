/*
 * Tests the download container and the selection frame on its timeline. The first test lays the
 * container out in an activity and feeds it one record. It scrolls to 10:30, taps the ruler to fix
 * a selection, and checks that the download button passes day-based start and end times and the
 * type to the listener. The second test tracks the Timer thread that a TimeSelectView2 creates,
 * through the states it passes as the frame is used and then removed. waitFor polls a thread's
 * state for about five seconds.
 */
package com.garviza.video.plugin.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.test.TimeSelectView2;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.device.bean.CloudRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DownLoadContainerViewTest {

    private long[] range;

    @Test
    public void aRangePickedOnTheTimelineIsHandedOnForDownload() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewUtils.initScreenMetrics(activity);
        DownLoadContainerView view = new DownLoadContainerView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MAY, 3, 10, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        ArrayList<CloudRecordInfo> records = new ArrayList<>();
        // The record starts at 10:00 on that day and lasts 3 * 3600 * 1000 ms, so it covers 10:00
        // to 13:00.
        records.add(new CloudRecordInfo("dev1", 1, day.getTimeInMillis(), 3 * 3600 * 1000L, RecordType.PLAN_RECORD, false));
        view.setType(1);
        // the history's day: the ruler's times of day are offset by its start
        view.setTimeOffset(2024, 5, 3);
        view.setRecords(records, false);
        // the selection frame starts at the time scrolled to
        view.scrollToTime(10 * 3600 + 1800);
        view.setStartDownListener((start, end, type) -> range = new long[]{start, end, type});
        shadowOf(Looper.getMainLooper()).idle();

        // A touch on the ruler takes the range under the selection frame.
        View ruler = view.binding.timeLine.findViewById(R.id.scroll_view);
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point 50 ms later is a tap with no movement.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        long start = view.binding.timeLine.getSelectStartTime();
        long end = view.binding.timeLine.getSelectEndTime();
        // Selected times are milliseconds from the start of the day, so the selection must lie
        // strictly inside the record: between 36,000,000 (10:00) and 46,800,000 (13:00).
        assertTrue(10 * 3600 * 1000L < start && start < end && end < 13 * 3600 * 1000L);
        assertNotEquals(-1, view.getSelectStartTime(true));

        view.showContainer();
        view.binding.downloadLayout.performClick();
        // Midnight of the record's day, found by taking ten hours off its 10:00 start. The
        // listener's times are this value plus the ruler's times of day.
        long dayStart = day.getTimeInMillis() - 10 * 3600 * 1000L;
        assertEquals(dayStart + start, range[0]);
        assertEquals(dayStart + end, range[1]);
        // The type handed on is the one set earlier with setType(1).
        assertEquals(1, range[2]);
        assertTrue(view.isHidden());

        // The end handle is dragged and let go; no timeline listener is set here.
        View frame = view.binding.timeLine.findViewById(R.id.demo_view2);
        // The touch lands 5 px right of the x that getxRightButton reports, then moves back 5 px
        // to that x.
        int x = ((TimeSelectView2) frame).getxRightButton() + 5;
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x - 5, 10, 0));
        // Only the UP's return value is checked: true means the frame consumed the release even
        // with no listener set.
        assertTrue(frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x - 5, 10, 0)));
    }

    @Test
    public void aSelectionFrameThatLeavesTheScreenStopsItsPlayLineCheck() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The set of threads is captured before the frame is built, so the new Timer thread can be
        // picked out. findFirst().get() throws if none appeared.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        TimeSelectView2 frame = new TimeSelectView2(activity);
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer")).findFirst().get();
        activity.setContentView(frame);

        // Letting go of the start handle starts the play-line check, once a second.
        int x = frame.getxLeftButton() + 5;
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 10, 0));
        // A java.util.Timer thread waiting for its next scheduled run sits in TIMED_WAITING.
        waitFor(timer, Thread.State.TIMED_WAITING);

        // The screen is left: the timer keeps nothing to run, nor the frame.
        activity.setContentView(new View(activity));
        // WAITING is the state of a Timer thread whose queue is empty, so the scheduled check must
        // have been removed once the frame left the window.
        waitFor(timer, Thread.State.WAITING);
    }

    private static void waitFor(Thread thread, Thread.State state) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about five seconds. The state is then asserted, so the test
        // fails if it was never reached.
        for (int i = 0; i < 100 && thread.getState() != state; i++) {
            Thread.sleep(50);
        }
        assertEquals(state, thread.getState());
    }
}
