/*
 * Shows a full-width dialog at the bottom of the screen with a title, a description and an OK
 * button, plus a progress indicator that can be turned on. Every setter except setOkListener
 * returns the dialog for chaining before show. Clicking OK calls the registered OkListener and
 * then dismisses the dialog.
 */
package com.garviza.video.plugin.message.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garviza.video.plugin.R;

public class TextDescDialog extends Dialog implements View.OnClickListener {
    private TextView descView;
    private TextView okButton;
    private TextView titleView;
    private TextDescDialog.OkListener okListener;
    private ProgressBar progressBar;
    private LinearLayout buttonLayout;

    public static TextDescDialog create(Context context) {
        return new TextDescDialog(context);
    }

    public TextDescDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.text_desc_dialog_layout, null);
        setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews(customView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.gravity = Gravity.BOTTOM;
        // Clearing the decor view's padding lets the full-width layout touch the screen edges;
        // setAttributes then applies the width and gravity.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);
    }

    public void setOkListener(TextDescDialog.OkListener okListener) {
        this.okListener = okListener;
    }

    public TextDescDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public TextDescDialog hideTitle() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    public TextDescDialog showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs only for the OK id, but dismiss follows any click routed here, and the
        // OK button is the only view this dialog registers.
        if (v.getId() == R.id.i_know) {
            okListener.onOkClick();
        }
        dismiss();
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title_dialog);
        descView = view.findViewById(R.id.et_name);
        okButton = view.findViewById(R.id.i_know);
        // The button row and progress bar are found through the dialog itself, which works because
        // content was set before bindViews is called.
        buttonLayout = findViewById(R.id.btn_rl);
        progressBar = findViewById(R.id.progress_delete_msg);
        okButton.setOnClickListener(this);
    }

    public TextDescDialog hideButtons() {
        // INVISIBLE keeps the button row's space, so the dialog does not shrink when the buttons
        // are hidden.
        buttonLayout.setVisibility(View.INVISIBLE);
        return this;
    }

    public TextDescDialog centerDescription() {
        // setGravity replaces the whole gravity, so any vertical setting from the layout reverts
        // to top.
        descView.setGravity(Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public TextDescDialog setTitleResId(int resId) {
        titleView.setText(resId);
        return this;
    }

    public TextDescDialog setDescription(String description) {
        descView.setText(description);
        return this;
    }

    public interface OkListener {
        void onOkClick();
    }
}
