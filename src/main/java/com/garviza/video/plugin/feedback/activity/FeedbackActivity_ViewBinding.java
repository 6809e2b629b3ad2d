/*
 * Connects FeedbackActivity's fields and click handlers to views in a layout. The constructor
 * looks up each required view, assigns it to the activity, and registers click listeners for the
 * time text, the submit button and the back icon. unbind reverses this by nulling the activity's
 * fields and detaching the listeners, and it may be called only once.
 */
package com.garviza.video.plugin.feedback.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity activity;
    private View selectTimeView;
    private View submitView;
    private View backView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
        // Uses the window's decor view as root, so the content view must already be set when
        // binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View root) {
        this.activity = activity;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        activity.title = Utils.findRequiredViewAsType(root, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        activity.spinner = Utils.findRequiredViewAsType(root, R.id.issueSourceSpinner, "field 'spinner'", Spinner.class);
        activity.contactInput = Utils.findRequiredViewAsType(root, R.id.contactInput, "field 'contactInput'", EditText.class);
        activity.detailInput = Utils.findRequiredViewAsType(root, R.id.detailInput, "field 'detailInput'", EditText.class);
        // selectTimeTxt is both a field and a click target, so it is found once, cast, and kept so
        // its listener can be removed on unbind.
        View view = Utils.findRequiredView(root, R.id.selectTimeTxt, "field 'selectTimeTxt' and method 'setSelectTime'");
        activity.selectTimeTxt = Utils.castView(view, R.id.selectTimeTxt, "field 'selectTimeTxt'", TextView.class);
        this.selectTimeView = view;
        view.setOnClickListener(new SelectTimeClickListener(this, activity));
        activity.checkBox = Utils.findRequiredViewAsType(root, R.id.uploadLogCheckbox, "field 'checkBox'", CheckBox.class);
        activity.exList = Utils.findRequiredViewAsType(root, R.id.extraMediaList, "field 'exList'", RecyclerView.class);

        View submitBtn = Utils.findRequiredView(root, R.id.submitBtn, "method 'submit'");
        this.submitView = submitBtn;
        submitBtn.setOnClickListener(new SubmitClickListener(this, activity));

        View imgTitlebarLeft = Utils.findRequiredView(root, R.id.img_titlebar_left, "method 'onClickBack'");
        this.backView  = imgTitlebarLeft;
        imgTitlebarLeft.setOnClickListener(new BackClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.activity first makes a second unbind throw instead of clearing twice.
        FeedbackActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.title = null;
            activity.spinner = null;
            activity.contactInput = null;
            activity.detailInput = null;
            activity.selectTimeTxt = null;
            activity.checkBox = null;
            activity.exList = null;
            // Listeners are detached so these views stop calling back into the released activity.
            this.selectTimeView.setOnClickListener(null);
            this.selectTimeView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
