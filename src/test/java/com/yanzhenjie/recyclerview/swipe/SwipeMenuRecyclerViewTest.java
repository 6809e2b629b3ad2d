package com.yanzhenjie.recyclerview.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuRecyclerViewTest {

    @Test
    public void swipeOpensMenuAndTapReportsItemAndRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SwipeMenuRecyclerView recyclerView = new SwipeMenuRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setSwipeMenuCreator((left, right, viewType) -> {
            right.addMenuItem(new SwipeMenuItem(activity).setText(android.R.string.cut).setWidth(100));
            right.addMenuItem(new SwipeMenuItem(activity).setText(android.R.string.copy).setWidth(100));
        });
        SwipeMenuBridge[] reported = new SwipeMenuBridge[1];
        recyclerView.setSwipeMenuItemClickListener(bridge -> reported[0] = bridge);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        // Swipe row 1 from x=400 to x=200: past half of the 200 px menu, so it opens fully.
        touch(recyclerView, MotionEvent.ACTION_DOWN, 400, 150);
        touch(recyclerView, MotionEvent.ACTION_MOVE, 300, 150);
        touch(recyclerView, MotionEvent.ACTION_MOVE, 200, 150);
        touch(recyclerView, MotionEvent.ACTION_UP, 200, 150);
        View row = recyclerView.getChildAt(1);
        assertEquals(-200f, row.getTranslationX(), 0f);
        assertNull(reported[0]);

        // The second item sits at x 380..480.
        touch(recyclerView, MotionEvent.ACTION_DOWN, 430, 150);
        touch(recyclerView, MotionEvent.ACTION_UP, 430, 150);
        assertEquals(1, reported[0].getPosition());
        assertEquals(1, reported[0].getAdapterPosition());

        reported[0].closeMenu();
        assertEquals(0f, row.getTranslationX(), 0f);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
