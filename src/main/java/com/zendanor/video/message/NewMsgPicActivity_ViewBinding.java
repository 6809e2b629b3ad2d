/*
 * Connects NewMsgPicActivity's layout to its fields and click handlers. Each view is found by id
 * under a root and stored in the activity. The back and buy views also get debouncing listeners
 * that call the activity. unbind clears the fields and detaches both listeners, and it throws if
 * called twice.
 */
package com.zendanor.video.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the title bar, the back button, the "cloud not open" panel and its buy button.
 */
public class NewMsgPicActivity_ViewBinding implements Unbinder {
    private NewMsgPicActivity activity;
    private View backView;
    private View buyView;

    @UiThread
    public NewMsgPicActivity_ViewBinding(NewMsgPicActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewMsgPicActivity_ViewBinding(final NewMsgPicActivity activity, View source) {
        this.activity = activity;
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClickBackBtn'");
        activity.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickBackBtn();
            }
        });
        // The title bar is kept as a plain View, with no cast.
        activity.mRlTitleBar = Utils.findRequiredView(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'");
        activity.cloudNotOpenRl = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_layout, "field 'cloudNotOpenRl'", LinearLayout.class);
        activity.tvCloudState = Utils.findRequiredViewAsType(source, R.id.tv_cloud_state, "field 'tvCloudState'", TextView.class);
        // The buy button is bound for its click only, with no field.
        view = Utils.findRequiredView(source, R.id.cloud_buy, "method 'onClickBuyCloud'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickBuyCloud();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMsgPicActivity target = activity;
        // A second call finds activity already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.mBtnBack = null;
        target.mRlTitleBar = null;
        target.cloudNotOpenRl = null;
        target.tvCloudState = null;
        // Detaching the listeners drops their hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
