/*
 * Lays out a horizontal row in code: the title takes all spare width, followed by a status text, a
 * spinner and a retry text, of which setState shows one at a time. The title comes from the
 * android:text attribute in the layout XML. The various status setters funnel into
 * setStatusTextAndMarkLoaded, which writes the text and switches the row to its loaded look.
 * setTimeAndRepeat puts the time and the repeat on two lines.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A setting row: a title (android:text), a status text on the right, and in its place a loader
 * while the value loads or a retry link after a failure.
 */
public class NormalSettingItem extends LinearLayout {

    public enum State {
        LOADING, LOADED, FAILED
    }

    /**
     * setState(LoadState) maps this enum to State by ordinal, so both must keep their constants in
     * the same order.
     */
    public enum LoadState {
        LOADING, LOADED, FAILED
    }

    final TextView title;
    final TextView status;
    final HMLoadingAnimView progress;
    final TextView reload;

    public NormalSettingItem(Context context) {
        this(context, null);
    }

    public NormalSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        status = new TextView(context);
        progress = new HMLoadingAnimView(context);
        reload = new TextView(context);
        reload.setText(R.string.retry);
        // Only android:text is requested, so index 0 is that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        // A TypedArray must be recycled once it has been read.
        a.recycle();
        // Width 0 with weight 1 lets the title fill whatever space the other three views leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(status);
        addView(progress);
        addView(reload);
        // A new row shows its status text, not the loader.
        setState(State.LOADED);
    }

    public String getText() {
        return title.getText().toString();
    }

    public void setState(State state) {
        status.setVisibility(state == State.LOADED ? VISIBLE : GONE);
        progress.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        reload.setVisibility(state == State.FAILED ? VISIBLE : GONE);
    }

    public void setState(LoadState state) {
        // LOADING, LOADED and FAILED map to the State constants of the same name by position.
        setState(State.values()[state.ordinal()]);
    }

    public void setStatusText(int resId) {
        status.setText(resId);
    }

    public void setStatusText(CharSequence text) {
        status.setText(text);
    }

    public void setStatusTextAndMarkLoaded(int resId) {
        setStatusText(resId);
        setState(State.LOADED);
    }

    public void setTimeAndRepeat(String time, String repeat) {
        // For example "08:00-18:30" and a repeat text display as two lines.
        setStatusTextAndMarkLoaded(time + "\n" + repeat);
    }

    public void setTimeStatus(String time, String repeat) {
        setTimeAndRepeat(time, repeat);
    }

    public void setStatusTextWithRepeat(String time, String repeat) {
        setTimeAndRepeat(time, repeat);
    }

    void setStatusTextAndMarkLoaded(CharSequence text) {
        setStatusText(text);
        setState(State.LOADED);
    }

    /** A row that is not actionable ignores taps and shows dimmed. */
    public void setActionable(boolean actionable) {
        setEnabled(actionable);
        setClickable(actionable);
        // Alpha 0.5 dims the whole row, children included.
        setAlpha(actionable ? 1f : 0.5f);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        // Only the retry text gets this listener; the rest of the row keeps its own click
        // handling.
        reload.setOnClickListener(listener);
    }
}
