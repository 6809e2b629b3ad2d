/*
 * Wires LiveVideoFragment's views in ButterKnife style. The constructor lets the base binding run
 * first, then finds each required view by id, stores the two views the fragment reads as fields,
 * and gives each button its own listener object that forwards to the fragment. Every clickable
 * view is also kept here so that unbind can remove its listener. unbind clears the fragment fields
 * and listeners before calling the base unbind, and a second call throws because target is already
 * null.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds LiveVideoFragment's views and click handlers on top of what BaseVideoFragment_ViewBinding
 * binds. One instance covers one bind and unbind cycle.
 */
public class LiveVideoFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; a null target marks the binding as already cleared.
     */
    private LiveVideoFragment target;

    private View viewScreenshot;

    private View viewShotImage;

    private View viewRecord;

    private View viewTalk;

    private View viewFullscreen;

    private View viewCancelNotify;

    @UiThread
    public LiveVideoFragment_ViewBinding(final LiveVideoFragment target, View source) {
        // The base class binds its own views before this class binds any.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description text
        // appears in that error message.
        view = Utils.findRequiredView(source, R.id.btn_screenshot_bg, "method 'onClickScreenShot'");
        viewScreenshot = view;
        view.setOnClickListener(new LiveScreenshotClickListener(this, target));
        // The preview is both a fragment field and a click target, so it is stored in both places.
        view = Utils.findRequiredView(source, R.id.rl_screenshot, "field 'screenshotRl' and method 'onClickShotImage'");
        target.screenshotRl = view;
        viewShotImage = view;
        view.setOnClickListener(new LiveShotImageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_record_bg, "method 'onClickRecord'");
        viewRecord = view;
        view.setOnClickListener(new LiveRecordClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_talk, "method 'onClickTalk'");
        viewTalk = view;
        view.setOnClickListener(new LiveTalkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_fullscreen, "method 'onClickFullscreen'");
        viewFullscreen = view;
        view.setOnClickListener(new LiveFullscreenClickListener(this, target));
        // The cellular tip is only a field; its close icon, found next, is the click target.
        target.mobileTipRl = Utils.findRequiredView(source, R.id.mobile_notify_tip, "field 'mobileTipRl'");
        view = Utils.findRequiredView(source, R.id.img_cancle_notify, "method 'onClickCancleNotify'");
        viewCancelNotify = view;
        view.setOnClickListener(new LiveCancelNotifyClickListener(this, target));
    }

    @Override
    public void unbind() {
        LiveVideoFragment target = this.target;
        // Guards against a second unbind on the same instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step fails, the guard above still fires on a repeat
        // call.
        this.target = null;

        target.screenshotRl = null;
        target.mobileTipRl = null;

        viewScreenshot.setOnClickListener(null);
        viewScreenshot = null;
        viewShotImage.setOnClickListener(null);
        viewShotImage = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewTalk.setOnClickListener(null);
        viewTalk = null;
        viewFullscreen.setOnClickListener(null);
        viewFullscreen = null;
        viewCancelNotify.setOnClickListener(null);
        viewCancelNotify = null;

        // The base binding is released last, after this class's fields and listeners.
        super.unbind();
    }
}
