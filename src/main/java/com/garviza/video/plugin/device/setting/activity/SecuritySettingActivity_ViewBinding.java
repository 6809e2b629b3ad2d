/*
 * Connects SecuritySettingActivity to its layout. It looks up the title view and four tappable
 * rows, and gives each row a listener object that calls the matching activity method. Each
 * listener receives this binding and the activity. The rows are kept so unbind() can remove those
 * listeners. unbind() clears the title field and every listener, and a second call throws
 * IllegalStateException.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds the security settings screen's title and its four click handlers. unbind() undoes this.
 */
public class SecuritySettingActivity_ViewBinding implements Unbinder {
    private SecuritySettingActivity target;
    private View viewBack;
    private View viewHouseGuard;
    private View viewFace;
    private View viewShare;

    @UiThread
    public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        // Each row gets its own listener class, built from the binding and the target. Back, house
        // guard, face and share map to onClickBack, onClickHouseGuard, onClickFace and
        // onClickShare, as the lookup messages name them.
        viewBack.setOnClickListener(new SecuritySettingBackListener(this, target));
        viewHouseGuard = Utils.findRequiredView(source, R.id.s2_security_house_guard_rl, "method 'onClickHouseGuard'");
        viewHouseGuard.setOnClickListener(new SecurityHouseGuardClickListener(this, target));
        viewFace = Utils.findRequiredView(source, R.id.s2_security_face_rl, "method 'onClickFace'");
        viewFace.setOnClickListener(new SecuritySettingFaceListener(this, target));
        viewShare = Utils.findRequiredView(source, R.id.s2_security_share_rl, "method 'onClickShare'");
        viewShare.setOnClickListener(new SecuritySettingShareListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SecuritySettingActivity target = this.target;
        // A null target means unbind already ran. The call fails instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHouseGuard.setOnClickListener(null);
        viewHouseGuard = null;
        viewFace.setOnClickListener(null);
        viewFace = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
