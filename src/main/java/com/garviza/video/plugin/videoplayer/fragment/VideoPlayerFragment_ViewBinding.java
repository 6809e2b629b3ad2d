/*
 * View binding for VideoPlayerFragment: the constructor finds the surface, scale label and loading
 * view in the inflated layout by id and stores them in the fragment's fields, and unbind sets
 * those fields and its own target to null.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.IjkLoadingView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
    private VideoPlayerFragment target;

    @UiThread
    public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error message.
        target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", ScaleTextureView.class);
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
        target.ijkLoading = Utils.findRequiredViewAsType(source, R.id.ijkloading_view, "field 'ijkLoading'", IjkLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.surfaceview = null;
        target.tvScale = null;
        target.ijkLoading = null;
    }
}
