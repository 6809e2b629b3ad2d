/*
 * Connects RecordingSettingActivity to its layout. The constructor looks up the title view and the
 * three tappable rows and routes each debounced tap to the matching activity method. It keeps the
 * rows so unbind() can detach their listeners. The lookups go through the decor view, so the
 * constructor must run after setContentView. unbind() may run only once; a second call throws
 * IllegalStateException.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the recording settings screen's title and click handlers. unbind() undoes this.
 */
public class RecordingSettingActivity_ViewBinding implements Unbinder {
    private RecordingSettingActivity target;
    private View viewBack;
    private View viewCloud;
    private View viewLocal;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public RecordingSettingActivity_ViewBinding(RecordingSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordingSettingActivity_ViewBinding(final RecordingSettingActivity target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the field or method when the id is missing
        // from the layout; it never leaves a null behind.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        viewCloud = Utils.findRequiredView(source, R.id.s2_recording_cloud_rl, "method 'onClickCloudService'");
        viewCloud.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloudService();
            }
        });
        viewLocal = Utils.findRequiredView(source, R.id.s2_recording_local_rl, "method 'onClickLocalRecord'");
        viewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLocalRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingSettingActivity target = this.target;
        // target also marks whether the binding is live: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        // Each listener is cleared before its view reference is dropped. The anonymous listeners
        // hold the activity, so the views stop referring to it.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCloud.setOnClickListener(null);
        viewCloud = null;
        viewLocal.setOnClickListener(null);
        viewLocal = null;
    }
}
