/*
 * Binds the message delete screen. The constructor looks up twelve views in the given source and
 * stores them in the activity's fields. It then gives five of them one shared debouncing listener
 * that forwards to target.onClick. unbind removes the listeners, clears the fields and drops the
 * target, and a second call throws. Binding needs the content view in place, since every lookup
 * requires its view to exist.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects the delete screen's views to its fields, and select-all, retry, delete, back and
 * calendar to onClick; unbind reverses this once.
 */
public class MessageDeleteActivity2_ViewBinding implements Unbinder {
    private MessageDeleteActivity2 target;

    private View[] clickViews;

    @UiThread
    public MessageDeleteActivity2_ViewBinding(MessageDeleteActivity2 target) {
        // Without an explicit source the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDeleteActivity2_ViewBinding(final MessageDeleteActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view isn't of the given class.
        // The quoted field name appears in that error.
        target.mRetryLoadTv = Utils.findRequiredViewAsType(source, R.id.sd_retry, "field 'mRetryLoadTv'", TextView.class);
        target.mRetryRl = Utils.findRequiredViewAsType(source, R.id.retry_rl, "field 'mRetryRl'", RelativeLayout.class);
        target.mMsgBack = Utils.findRequiredViewAsType(source, R.id.img_titlebar_left, "field 'mMsgBack'", ImageView.class);
        target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mMsgTitle'", TextView.class);
        target.mMsgEditTxt = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mMsgEditTxt'", TextView.class);
        target.mImgSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mImgSelectAll'", Button.class);
        target.mCalendarImg = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'mCalendarImg'", ImageView.class);
        target.mSelectDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_select_date, "field 'mSelectDateRecyclerView'", RecyclerView.class);
        target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.delete_msg_rl, "field 'mMessageRecyclerView'", RecyclerView.class);
        target.mBtnDelMsg = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mBtnDelMsg'", Button.class);
        target.mDeleteFl = Utils.findRequiredViewAsType(source, R.id.delete_device_msg_rl, "field 'mDeleteFl'", FrameLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'rlNoData'", RelativeLayout.class);

        // Only these five get a listener from the binding. The title, edit text, lists, delete
        // frame and empty view get none here.
        clickViews = new View[]{target.mImgSelectAll, target.mRetryLoadTv, target.mBtnDelMsg, target.mMsgBack, target.mCalendarImg};
        // One instance is shared, so its debouncing spans all five views: a quick second tap on
        // any of them right after the first is dropped.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDeleteActivity2 target = this.target;
        // The target doubles as the bound flag. Clearing it first makes a repeated unbind fail at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before clickViews is dropped, because this array is the only
        // reference to the clickable views that the binding keeps.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // After unbind, any use of these fields by the activity sees null.
        target.mRetryLoadTv = null;
        target.mRetryRl = null;
        target.mMsgBack = null;
        target.mMsgTitle = null;
        target.mMsgEditTxt = null;
        target.mImgSelectAll = null;
        target.mCalendarImg = null;
        target.mSelectDateRecyclerView = null;
        target.mMessageRecyclerView = null;
        target.mBtnDelMsg = null;
        target.mDeleteFl = null;
        target.rlNoData = null;
    }
}
