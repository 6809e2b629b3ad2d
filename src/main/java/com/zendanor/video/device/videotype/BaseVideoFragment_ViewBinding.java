/*
 * Finds the splayer view inside the given source view, stores it in BaseVideoFragment's splayer
 * field, and sets that field back to null in unbind.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;

/**
 * Binds BaseVideoFragment's player view; the screens' bindings extend it and call unbind last.
 */
public class BaseVideoFragment_ViewBinding implements Unbinder {
    private BaseVideoFragment target;

    @UiThread
    public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
        this.target = target;

        target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseVideoFragment target = this.target;
        // target is cleared on the first call, so unbinding a second time throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splayer = null;
    }
}
