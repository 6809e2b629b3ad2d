/*
 * Shows a full-width dialog at the bottom of the screen with a progress layout and one message
 * line; the create factory and the chainable setMessage set it up before show.
 */
package com.garviza.video.plugin.message.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garviza.video.plugin.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);

        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent background, zero decor padding, full width and bottom gravity let the
        // layout reach both side edges and sit on the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);

        // This lookup comes after setContentView, since the dialog searches only its installed
        // content.
        messageView = findViewById(R.id.et_name);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
