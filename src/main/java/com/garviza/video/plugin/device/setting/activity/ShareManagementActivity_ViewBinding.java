/*
 * Connects ShareManagementActivity to its layout. It fills the title, the advanced item and the
 * five permission rows. Taps on the advanced item and the back arrow go to onClickAdvanceReload
 * and onClickBack, through listener objects that receive this binding and the activity. Only the
 * two tappable views are kept, because only they carry listeners to remove. unbind() nulls every
 * bound field, detaches both listeners and throws if it is called twice.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

/**
 * Binds the share management screen's items; a tap on the advanced item goes to
 * onClickAdvanceReload. unbind() undoes this.
 */
public class ShareManagementActivity_ViewBinding implements Unbinder {
    private ShareManagementActivity target;
    private View viewAdvance;
    private View viewBack;

    @UiThread
    public ShareManagementActivity_ViewBinding(ShareManagementActivity target) {
        // Searches from the decor view, so the layout must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareManagementActivity_ViewBinding(ShareManagementActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        // The advanced item is both a field and a click target, so its view is looked up once and
        // then cast. castView throws if the view is not a NormalSettingItem.
        viewAdvance = Utils.findRequiredView(source, R.id.share_advance_item, "field 'advanceItem' and method 'onClickAdvanceReload'");
        target.advanceItem = Utils.castView(viewAdvance, R.id.share_advance_item, "field 'advanceItem'", NormalSettingItem.class);
        viewAdvance.setOnClickListener(new AdvanceReloadClickListener(this, target));
        // The permission rows are fields only. They get no listener, so no view reference is kept
        // for unbind.
        target.videoItem = Utils.findRequiredViewAsType(source, R.id.share_video_item, "field 'videoItem'", NormalSettingItem.class);
        target.msgItem = Utils.findRequiredViewAsType(source, R.id.share_msg_item, "field 'msgItem'", NormalSettingItem.class);
        target.talkItem = Utils.findRequiredViewAsType(source, R.id.share_talk_item, "field 'talkItem'", NormalSettingItem.class);
        target.controlItem = Utils.findRequiredViewAsType(source, R.id.share_control_item, "field 'controlItem'", NormalSettingItem.class);
        target.localRecordItem = Utils.findRequiredViewAsType(source, R.id.share_local_record_item, "field 'localRecordItem'", NormalSettingItem.class);
        viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        viewBack.setOnClickListener(new ShareManagementBackListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareManagementActivity target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.advanceItem = null;
        target.videoItem = null;
        target.msgItem = null;
        target.talkItem = null;
        target.controlItem = null;
        target.localRecordItem = null;
        // Fields are cleared first and listeners second, so the views stop referring to the
        // listener objects that hold the activity.
        viewAdvance.setOnClickListener(null);
        viewAdvance = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
