/*
 * Binds the naming screen. It finds the picture, name field and face list by id and assigns them
 * straight into the activity's fields. It then attaches click listeners for save, guide and back,
 * keeping those views so unbind can detach them. The one-argument constructor binds against the
 * window's decor view.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects the screen's picture, name field and face list to its fields, and back, guide and
 * save to its click handlers; unbind reverses this once.
 */
public class UploadFaceSuceessActivity_ViewBinding implements Unbinder {
    private UploadFaceSuceessActivity target;

    private View saveView;

    private View guideView;

    private View backView;

    @UiThread
    public UploadFaceSuceessActivity_ViewBinding(UploadFaceSuceessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadFaceSuceessActivity_ViewBinding(final UploadFaceSuceessActivity target, View source) {
        this.target = target;

        View view;
        // The fields are assigned directly, so they must stay non-private and this class must stay
        // in the activity's package. findRequiredViewAsType throws when the id is missing or the
        // view has another type.
        target.faceImage = Utils.findRequiredViewAsType(source, R.id.iv_upload_face, "field 'faceImage'", ImageView.class);
        target.editFaceName = Utils.findRequiredViewAsType(source, R.id.edit_face_name, "field 'editFaceName'", EditText.class);
        target.faceUserList = Utils.findRequiredViewAsType(source, R.id.rv_face_user, "field 'faceUserList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_face_save, "method 'onClickSave'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_face_guide, "method 'onClickGuide'");
        guideView = view;
        view.setOnClickListener(new GuideClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new UploadFaceBackListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled below; a second unbind throws.
        UploadFaceSuceessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity's view fields are null again, as they were before binding.
        target.faceImage = null;
        target.editFaceName = null;
        target.faceUserList = null;

        saveView.setOnClickListener(null);
        saveView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
