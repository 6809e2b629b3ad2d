/*
 * Looks up the bind-account screen's views in a source view and stores the two text fields and the
 * next button on the activity. It wires the button and the back view to the activity's handlers
 * through Butterknife's debouncing click listeners. unbind reverses this by clearing the
 * activity's fields and both listeners. The first unbind nulls the activity reference, so a second
 * unbind throws.
 */
package com.zendanor.video.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the account and password fields, the next button and the title back button.
 */
public class BindAccActivity_ViewBinding implements Unbinder {
    private BindAccActivity activity;
    private View nextView;
    private View backView;

    @UiThread
    public BindAccActivity_ViewBinding(BindAccActivity activity) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // before this runs, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BindAccActivity_ViewBinding(final BindAccActivity activity, View source) {
        this.activity = activity;
        activity.edtAcc = Utils.findRequiredViewAsType(source, R.id.et_acc, "field 'edtAcc'", EditText.class);
        activity.edtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'edtPwd'", EditText.class);
        // This one view is both stored as btnCommit and given the commit listener, so it is found
        // once and then cast. A missing id or a wrong type throws, with the quoted description in
        // the message.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnCommit' and method 'onClickCommit'");
        activity.btnCommit = Utils.castView(view, R.id.btn_next, "field 'btnCommit'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickCommit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickTitleBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickTitleBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.edtAcc = null;
        target.edtPwd = null;
        target.btnCommit = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
