/*
 * Connects the download test activity to its layout. The constructor looks up the three views by
 * id, assigns them to the activity's fields and attaches a click listener to each that calls the
 * matching handler. It keeps its own reference to each view so that unbind can later detach the
 * listeners and clear every field. Construction must run on the UI thread after the layout is set,
 * and unbind may be called only once.
 */
package com.garviza.video.plugin.c314.download;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class DownloadTestActivity_ViewBinding implements Unbinder {
    private DownloadTestActivity target;

    /**
     * View references kept only so unbind can detach their click listeners after the activity's
     * fields are cleared.
     */
    private View progressView;

    private View startView;

    private View showView;

    @UiThread
    public DownloadTestActivity_ViewBinding(DownloadTestActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadTestActivity_ViewBinding(final DownloadTestActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress' and method 'onClickTvProgress'");
        target.mTvProgress = Utils.castView(view, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        progressView = view;
        view.setOnClickListener(new ProgressClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClickBtnStart'");
        target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
        startView = view;
        view.setOnClickListener(   new StartClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_show, "field 'mBtnShow' and method 'onClickBtnShow'");
        target.mBtnShow = Utils.castView(view, R.id.btn_show, "field 'mBtnShow'", Button.class);
        showView = view;
        view.setOnClickListener(new ShowClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadTestActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of dereferencing
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProgress = null;
        target.mBtnStart = null;
        target.mBtnShow = null;

        progressView.setOnClickListener(null);
        progressView = null;
        startView.setOnClickListener(null);
        startView = null;
        showView.setOnClickListener(null);
        showView = null;
    }
}
