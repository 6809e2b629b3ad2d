/*
 * Connects each view field of VoipCallActivity to its view by id under a root view, and hooks the
 * accept and hang-up click listeners. unbind reverses both. The required-view helpers throw when
 * an id is missing or of the wrong type, naming the field or method in the message.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class VoipCallActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind, which uses null to detect a second call.
     */
    private VoipCallActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity fields are cleared.
     */
    private View imgAcceptView;
    private View imgHangupView;

    @UiThread
    public VoipCallActivity_ViewBinding(VoipCallActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoipCallActivity_ViewBinding(final VoipCallActivity target, View source) {
        this.target = target;

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.msgid, "field 'tvMsg'", TextView.class);
        target.tvVelravikId = Utils.findRequiredViewAsType(source, R.id.velravikDevId, "field 'tvVelravikId'", TextView.class);
        target.tvHuaweId = Utils.findRequiredViewAsType(source, R.id.huaweiDevUid, "field 'tvHuaweId'", TextView.class);
        target.tvDev = Utils.findRequiredViewAsType(source, R.id.devName, "field 'tvDev'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'tvRoom'", TextView.class);
        target.tvRoomList = Utils.findRequiredViewAsType(source, R.id.roomNameList, "field 'tvRoomList'", TextView.class);
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'tvMac'", TextView.class);
        target.tvCallStatus = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'tvCallStatus'", TextView.class);
        target.beforeCallRl = Utils.findRequiredViewAsType(source, R.id.before_call_layout, "field 'beforeCallRl'", RelativeLayout.class);
        target.firstControlRl = Utils.findRequiredViewAsType(source, R.id.first_control, "field 'firstControlRl'", RelativeLayout.class);
        target.videoMainRl = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'videoMainRl'", RelativeLayout.class);
        // One lookup serves both the imgAccept field and the click listener, so its message names
        // both.
        View acceptView = Utils.findRequiredView(source, R.id.img_accept, "field 'imgAccept' and method 'onClickAccept'");
        target.imgAccept = Utils.castView(acceptView, R.id.img_accept, "field 'imgAccept'", ImageView.class);
        imgAcceptView = acceptView;
        acceptView.setOnClickListener(new VoipCallAcceptClick(this, target));
        target.tvVoipDevName = Utils.findRequiredViewAsType(source, R.id.tv_voip_dev_name, "field 'tvVoipDevName'", TextView.class);

        // img_hangup has no field; only its listener is set.
        imgHangupView = Utils.findRequiredView(source, R.id.img_hangup, "method 'onClickHangUp'");
        imgHangupView.setOnClickListener(new HangUpClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        VoipCallActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.tvVelravikId = null;
        target.tvHuaweId = null;
        target.tvDev = null;
        target.tvRoom = null;
        target.tvRoomList = null;
        target.tvMac = null;
        target.tvCallStatus = null;
        target.beforeCallRl = null;
        target.firstControlRl = null;
        target.videoMainRl = null;
        target.imgAccept = null;
        target.tvVoipDevName = null;

        // Removing the listeners means the views no longer reference the binding or, through it,
        // the activity.
        imgAcceptView.setOnClickListener(null);
        imgAcceptView = null;
        imgHangupView.setOnClickListener(null);
        imgHangupView = null;


    }

}
