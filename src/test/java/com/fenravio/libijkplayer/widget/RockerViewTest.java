/*
 * Drives RockerView with a made-up touch sequence on a 200x200 layout and records the listener
 * calls. The mode reports direction changes with four directions rotated by 45 degrees. The drag
 * starts at the centre (100,100), goes right to (190,105), moves within the right sector to
 * (195,95), then swings up to (100,10). Only changes are reported, between one start and one
 * finish.
 */
package com.fenravio.libijkplayer.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RockerViewTest {

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void dragReportsEachNewDirectionOnceThenFinishes() {
        RockerView rocker = new RockerView(RuntimeEnvironment.getApplication());
        rocker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Measure and layout give the view its 200-pixel size, so the down event at (100,100)
        // lands on its centre.
        rocker.layout(0, 0, 200, 200);
        List<String> calls = new ArrayList<>();
        rocker.setHasControlPermission(true);
        rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45, new RockerView.RockerListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onDirection(RockerView.RockerDirection direction) {
                calls.add(direction.name());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });

        rocker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        rocker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 190, 105));
        // Still right of the centre with a small vertical offset, so no second DIRECTION_RIGHT is
        // reported.
        rocker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 195, 95));
        // Straight above the centre, which is a new direction: up.
        rocker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 10));
        rocker.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 10));

        // List.toString gives the bracketed, comma-separated form compared here.
        assertEquals("[start, DIRECTION_RIGHT, DIRECTION_UP, finish]", calls.toString());
    }
}
