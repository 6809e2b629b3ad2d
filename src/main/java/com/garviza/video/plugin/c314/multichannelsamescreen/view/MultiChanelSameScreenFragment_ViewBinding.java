/*
 * Takes the root view explicitly and binds two required views. Each lookup throws
 * IllegalStateException when its id is missing or the view has another type. No click handlers are
 * set, so unbind only nulls the two fields and has no listeners to remove.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects the fragment's player list and hint to its fields; unbind reverses this once.
 */
public class MultiChanelSameScreenFragment_ViewBinding implements Unbinder {
    private MultiChanelSameScreenFragment target;

    @UiThread
    public MultiChanelSameScreenFragment_ViewBinding(MultiChanelSameScreenFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiChanelSameScreenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind throws instead of repeating
        // silently.
        this.target = null;

        target.mRecyclerView = null;
        target.mTvHint = null;
    }
}
