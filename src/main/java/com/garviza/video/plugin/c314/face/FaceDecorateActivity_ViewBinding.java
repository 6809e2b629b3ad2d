/*
 * Wires the face entry screen's three clickable views to listeners built from this binding and the
 * activity, and keeps each view so unbind can detach its listener. The one-argument constructor
 * searches the whole window's decor view.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects back, add-face and manage-faces to the screen's click handlers; unbind reverses this
 * once.
 */
public class FaceDecorateActivity_ViewBinding implements Unbinder {
    private FaceDecorateActivity target;

    private View backView;

    private View detectorView;

    private View managerView;

    @UiThread
    public FaceDecorateActivity_ViewBinding(FaceDecorateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceDecorateActivity_ViewBinding(final FaceDecorateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, putting this description in
        // the message, so a layout that drops one of these views fails as soon as it is bound.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new FaceDecorateBackListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_face_detector, "method 'faceDectorTo'");
        detectorView = view;
        view.setOnClickListener(new FaceDectorToListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_face_manager, "method 'faceManagerTo'");
        managerView = view;
        view.setOnClickListener(new FaceManagerListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the views are touched makes a second unbind throw here instead of
        // failing on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        detectorView.setOnClickListener(null);
        detectorView = null;
        managerView.setOnClickListener(null);
        managerView = null;
    }
}
