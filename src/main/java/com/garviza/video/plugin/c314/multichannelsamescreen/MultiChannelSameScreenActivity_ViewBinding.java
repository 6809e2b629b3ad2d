/*
 * Looks up the title bar views under a root view, stores two of them in the activity's fields and
 * sends taps on both icons to its handlers through debouncing listeners. Run the constructor on
 * the UI thread after the layout is in place. Every lookup is required and throws
 * IllegalStateException naming the field or method when the id is missing or the view has another
 * type. unbind undoes exactly what the constructor set up, and may run only once.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects the title bar's title and right icon to the activity's fields, and both icons to its
 * click handlers; unbind reverses this once.
 */
public class MultiChannelSameScreenActivity_ViewBinding implements Unbinder {
    private MultiChannelSameScreenActivity target;

    private View leftView;

    private View rightView;

    @UiThread
    public MultiChannelSameScreenActivity_ViewBinding(MultiChannelSameScreenActivity target) {
        // The window's decor view is the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiChannelSameScreenActivity_ViewBinding(final MultiChannelSameScreenActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mRightTitleImg' and method 'onClickTitleRight'");
        target.mRightTitleImg = Utils.castView(view, R.id.img_title_right, "field 'mRightTitleImg'", ImageView.class);
        // The view is kept so unbind can remove its listener after the activity's field has been
        // cleared.
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleRight(p0);
            }
        });
        // The left icon is bound only for its click and gets no field, so leftView is the only
        // reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onClickTitleLeft'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleLeft(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiChannelSameScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw at the check above, not
        // at the already nulled views.
        this.target = null;

        target.mTitle = null;
        target.mRightTitleImg = null;

        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
