/*
 * Connects MsgPicActivity's layout to its fields and click handlers. The constructor looks each
 * view up by id under a root and stores it in the activity's field. Where a handler exists, it
 * also sets a debouncing click listener that calls the matching activity method. The views that
 * carry listeners are kept here so unbind can detach them. unbind clears the activity's fields and
 * works only once.
 */
package com.zendanor.video.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds the two photo views, the cloud hint and its close button, and the click handlers.
 */
public class MsgPicActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private MsgPicActivity activity;
    private View openCloudView;
    private View hideHintView;
    private View backView;
    private View photoView;

    @UiThread
    public MsgPicActivity_ViewBinding(MsgPicActivity activity) {
        // When no root is given, views are looked up under the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MsgPicActivity_ViewBinding(final MsgPicActivity activity, View source) {
        this.activity = activity;
        // findRequiredView fails with an error naming the field and method in this description
        // when the id is absent.
        View view = Utils.findRequiredView(source, R.id.pv_msg_pic, "field 'mPhotoView' and method 'onClickDismiss'");
        activity.mPhotoView = Utils.castView(view, R.id.pv_msg_pic, "field 'mPhotoView'", PhotoView.class);
        photoView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickDismiss();
            }
        });
        // The vertical photo view only gets a field, with no click handler.
        activity.mVerticalPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_msg_vertical_pic, "field 'mVerticalPhotoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.tv_open_cloud, "field 'tvOpenCloud' and method 'onClcikOpenCloud'");
        activity.tvOpenCloud = Utils.castView(view, R.id.tv_open_cloud, "field 'tvOpenCloud'", TextView.class);
        openCloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClcikOpenCloud();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_buy_cloud, "field 'imgDelTextHint' and method 'onHideTextHint'");
        activity.imgDelTextHint = Utils.castView(view, R.id.img_del_buy_cloud, "field 'imgDelTextHint'", ImageView.class);
        hideHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onHideTextHint();
            }
        });
        // The back button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgPicActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared before anything else, so the cleared state holds even
        // if a later step throws.
        activity = null;
        target.mPhotoView = null;
        target.mVerticalPhotoView = null;
        target.tvOpenCloud = null;
        target.imgDelTextHint = null;
        // Each kept view loses its listener, whose anonymous class holds the activity.
        photoView.setOnClickListener(null);
        photoView = null;
        openCloudView.setOnClickListener(null);
        openCloudView = null;
        hideHintView.setOnClickListener(null);
        hideHintView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
