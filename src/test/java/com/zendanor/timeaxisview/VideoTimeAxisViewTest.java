/*
 * Lays out a VideoTimeAxisView at 600 by 1200 px inside a Robolectric activity and drives it only
 * through public calls and touch events. Block offsets and times are seconds of the day, so 36000
 * is 10:00 and 43200 is 12:00. The tests check that dragging changes the time and, on release,
 * reports the blocks nearest the line. They also check that items a few seconds apart merge, that
 * scrollToLatestBlock lands on the last block's start, and that an entry added after layout gets a
 * width.
 */
package com.zendanor.timeaxisview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTimeAxisViewTest {

    /**
     * A block spanning the given start and end offsets in seconds; 36000 to 36300 is five minutes.
     */
    private static RulerController.VideoBlock block(int start, int end) {
        RulerController.VideoBlock block = new RulerController.VideoBlock();
        block.startOffset = start;
        block.endOffset = end;
        return block;
    }

    private static VideoTimeAxisView laidOutAxis() {
        // The axis becomes the activity's content so that it is attached to a window before it is
        // measured.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoTimeAxisView axis = new VideoTimeAxisView(activity);
        activity.setContentView(axis);
        layOut(axis);
        return axis;
    }

    /**
     * EXACTLY specs fix the size at 600 by 1200 whatever the parent offers. This is called again
     * after items change so the new children get laid out.
     */
    private static void layOut(VideoTimeAxisView axis) {
        axis.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        axis.layout(0, 0, 600, 1200);
    }

    /** Two recordings of a day, 10:00 and 12:00, set on the axis (sorted as the app sorts them). */
    private static LinkedList<RulerController.VideoBlock> setTwoBlocks(VideoTimeAxisView axis) {
        LinkedList<RulerController.VideoBlock> blocks = new LinkedList<>();
        blocks.add(block(36000, 36300));
        blocks.add(block(43200, 43800));
        // Sorting uses VideoBlock's own ordering; here the blocks are already added in start
        // order.
        Collections.sort(blocks);
        axis.setVideoBlocks(blocks);
        return blocks;
    }

    @Test
    public void draggingTheRulerMovesTheTimeAndReportsTheNearestBlocksWhenReleased() {
        VideoTimeAxisView axis = laidOutAxis();
        LinkedList<RulerController.VideoBlock> blocks = setTwoBlocks(axis);
        List<LinkedList<RulerController.VideoBlock>> reported = new ArrayList<>();
        axis.setOnScrollEndListener(reported::add);

        axis.setCurrentTime(43500);
        assertEquals(43500, axis.getCurrentTime());

        // All events share the down time t, while their event times advance.
        long t = SystemClock.uptimeMillis();
        // Down at the centre, then two moves of 40 px and 60 px upward, 100 px in all.
        axis.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 600, 0));
        axis.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 560, 0));
        axis.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 500, 0));
        // Moving the finger up shows earlier times at the line.
        assertTrue(axis.getCurrentTime() < 43500);
        // The finger rests before it lifts, so the ruler stops where it is instead of flinging.
        axis.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_MOVE, 300, 500, 0));
        axis.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 300, 500, 0));
        // Runs work queued on the main looper, since the report is expected to have arrived by the
        // next line.
        ShadowLooper.idleMainLooper();

        assertEquals(1, reported.size());
        LinkedList<RulerController.VideoBlock> nearest = reported.get(0);
        assertNotNull(nearest);
        // The block that starts closest to the time at the line comes first.
        int current = axis.getCurrentTime();
        // Picks the block whose start is nearer the final time. If the time ended at 40000, the
        // distances would be 4000 and 3200, so the 12:00 block would be expected first; a tie goes
        // to the 12:00 block because the comparison is strict.
        RulerController.VideoBlock closest = Math.abs(blocks.get(0).startOffset - current)
                < Math.abs(blocks.get(1).startOffset - current) ? blocks.get(0) : blocks.get(1);
        assertEquals(closest, nearest.getFirst());
    }

    @Test
    public void entriesCloserThanAnImageAreMergedIntoOneShownEntry() {
        VideoTimeAxisView axis = laidOutAxis();
        axis.setCurrentTime(43200);
        List<TimeAxisItem<?>> items = new ArrayList<>();
        // a and b are 5 s apart, while c is over 3000 s away.
        items.add(new TimeAxisItem<>("a", 43210, 10, "a"));
        items.add(new TimeAxisItem<>("b", 43205, 10, "b"));
        items.add(new TimeAxisItem<>("c", 40000, 10, "c"));
        Collections.sort(items);
        axis.updateAllItems(items);

        // Three items yield two views: the close pair shares one, whose first item after sorting
        // carries a displayCount of 2.
        assertEquals(2, axis.getAttachedItemViewSize());
        assertEquals(2, items.get(0).displayCount);
        assertEquals(1, items.get(2).displayCount);
    }

    @Test
    public void aPastDayOpensAtItsLatestRecording() {
        VideoTimeAxisView axis = laidOutAxis();
        setTwoBlocks(axis);
        // The later block spans 43200 to 43800, and the axis is expected to stop at its start.
        axis.scrollToLatestBlock();
        assertEquals(43200, axis.getCurrentTime());
    }

    @Test
    public void anEntryAddedAfterTheFirstLayoutIsShownAtFullWidth() {
        VideoTimeAxisView axis = laidOutAxis();
        axis.setCurrentTime(43200);
        axis.updateAllItems(Collections.singletonList(new TimeAxisItem<>("a", 43210, 10, "a")));
        layOut(axis);
        // The entry's view is the first child, and a second layout must give it a non-zero width.
        assertTrue(axis.getChildAt(0).getWidth() > 0);
    }
}
