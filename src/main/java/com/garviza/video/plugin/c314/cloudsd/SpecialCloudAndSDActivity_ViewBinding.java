/*
 * Looks up each of the history screen's views by id in the given root and stores it in the
 * activity's field; findRequiredView and castView throw when a view is absent or of another type.
 * The back, capture thumbnail and cloud buttons get debouncing click listeners that call the
 * activity's handlers. The binding keeps those three views so that unbind can detach their
 * listeners after clearing every field.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.R;

/**
 * Connects the history screen's views to its fields, and back, cloud and the capture thumbnail to
 * their click methods; unbind reverses this once.
 */
public class SpecialCloudAndSDActivity_ViewBinding implements Unbinder {
    private SpecialCloudAndSDActivity target;

    private View viewBack;
    private View viewCloud;
    private View viewCaptureThumb;

    @UiThread
    public SpecialCloudAndSDActivity_ViewBinding(SpecialCloudAndSDActivity target) {
        // This form searches the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialCloudAndSDActivity_ViewBinding(final SpecialCloudAndSDActivity target, View source) {
        this.target = target;

        // vp_fragment is cast to RelativeLayout; a layout with another view type there fails the
        // bind.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", RelativeLayout.class);
        // Fields bound with findRequiredView alone keep the plain View type.
        target.mRlTitleBar = Utils.findRequiredView(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'");
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dev_title, "field 'msgTitle'", TextView.class);
        // The description string only appears in the exception message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClickBackBtn'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // posted, so a double tap calls onClickBackBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackBtn();
            }
        });
        target.mRlFragChange = Utils.findRequiredView(source, R.id.rl_frag_change, "field 'mRlFragChange'");
        // The local view is reused for each clickable lookup; the copy kept in viewCaptureThumb is
        // the one unbind detaches.
        view = Utils.findRequiredView(source, R.id.capture_thumb, "field 'captureThumb' and method 'onClickCaptureThumb'");
        target.captureThumb = Utils.castView(view, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
        viewCaptureThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCaptureThumb();
            }
        });
        target.btnLeftFrag = Utils.findRequiredViewAsType(source, R.id.btn_left_frag, "field 'btnLeftFrag'", CheckBox.class);
        target.btnRightFrag = Utils.findRequiredViewAsType(source, R.id.btn_right_frag, "field 'btnRightFrag'", CheckBox.class);
        // The btn_more_cmd view is bound as btnCloud, and its clicks go to onClickCloud.
        view = Utils.findRequiredView(source, R.id.btn_more_cmd, "field 'btnCloud' and method 'onClickCloud'");
        target.btnCloud = Utils.castView(view, R.id.btn_more_cmd, "field 'btnCloud'", ImageView.class);
        viewCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloud();
            }
        });
        target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
        target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
        target.rlCaptureThumbBg = Utils.findRequiredViewAsType(source, R.id.capture_thumb_bg, "field 'rlCaptureThumbBg'", RelativeLayout.class);
        target.leftFrag = Utils.findRequiredView(source, R.id.left_frag, "field 'leftFrag'");
        target.rightFrag = Utils.findRequiredView(source, R.id.right_frag, "field 'rightFrag'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialCloudAndSDActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRlTitleBar = null;
        target.msgTitle = null;
        target.mBtnBack = null;
        target.mRlFragChange = null;
        target.captureThumb = null;
        target.btnLeftFrag = null;
        target.btnRightFrag = null;
        target.btnCloud = null;
        target.captureThumbRl = null;
        target.tvCaptureThumb = null;
        target.rlCaptureThumbBg = null;
        target.leftFrag = null;
        target.rightFrag = null;

        // The anonymous listeners hold the activity, so detaching them drops those references from
        // the views.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCaptureThumb.setOnClickListener(null);
        viewCaptureThumb = null;
        viewCloud.setOnClickListener(null);
        viewCloud = null;
    }
}
