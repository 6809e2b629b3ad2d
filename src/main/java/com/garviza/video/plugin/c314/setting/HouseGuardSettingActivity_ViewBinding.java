/*
 * Binds the house-guard screen's views into HouseGuardSettingActivity fields, wires the clickable
 * views to listeners, and undoes both in unbind. The constructor looks up every view in the source
 * tree, so it must run after the layout is inflated. A missing id or a view of the wrong class
 * throws IllegalStateException from ButterKnife's Utils, and the description string supplies the
 * field name for that message. The View fields keep the clicked views so unbind can detach their
 * listeners. unbind may run only once, because the cleared target makes a second call throw.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

public class HouseGuardSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    private HouseGuardSettingActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them; titleBackView,
     * faceSettingRl and pushMessageRl have no matching activity field.
     */
    private View viewChangeGuardRl;
    private View soundDetectRl;
    private View timePlanRl;
    private View cruiseRl;
    private View titleBackView;
    private View faceSettingRl;
    private View pushMessageRl;

    @UiThread
    public HouseGuardSettingActivity_ViewBinding(HouseGuardSettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseGuardSettingActivity_ViewBinding(final HouseGuardSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one call for views that need no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.tvHouseGuard = Utils.findRequiredViewAsType(source, R.id.tv_house_guard, "field 'tvHouseGuard'", TextView.class);

        View view;
        // Click views are found as plain View and cast separately, so the same instance gets both
        // the field and the listener; the description only feeds the error message.
        view = Utils.findRequiredView(source, R.id.house_guard_view_change_rl, "field 'mViewChangeGuardView' and method 'onClickViewChange'");
        target.mViewChangeGuardView = Utils.castView(view, R.id.house_guard_view_change_rl, "field 'mViewChangeGuardView'", NormalSettingItem.class);
        viewChangeGuardRl = view;
        view.setOnClickListener(new ViewChangeClickListener(this, target));


        // These switch items are bound as fields only; no listener is attached here.
        target.mHumanMoveView = Utils.findRequiredViewAsType(source, R.id.house_guard_human_move_rl, "field 'mHumanMoveView'", SwitchableSettingItem.class);
        target.mBabyCryView = Utils.findRequiredViewAsType(source, R.id.house_guard_baby_cry_rl, "field 'mBabyCryView'", SwitchableSettingItem.class);
        target.mFaceDetectView = Utils.findRequiredViewAsType(source, R.id.house_guard_face_detect_rl, "field 'mFaceDetectView'", SwitchableSettingItem.class);
        target.mMotionTrackView = Utils.findRequiredViewAsType(source, R.id.house_guard_motion_track_rl, "field 'mMotionTrackView'", SwitchableSettingItem.class);
        target.mPushMsgSwitch = Utils.findRequiredViewAsType(source, R.id.house_guard_push_message_switch, "field 'mPushMsgSwitch'", SwitchableSettingItem.class);


        view = Utils.findRequiredView(source, R.id.house_guard_sound_detect_rl, "field 'mSoundDetectView' and method 'onClickSound'");
        target.mSoundDetectView = Utils.castView(view, R.id.house_guard_sound_detect_rl, "field 'mSoundDetectView'", NormalSettingItem.class);
        soundDetectRl = view;
        view.setOnClickListener(new SoundDetectClickListener(this, target));


        view = Utils.findRequiredView(source, R.id.house_guard_time_plan_rl, "field 'houseGuardPlanItem' and method 'onClickGuardTimePlan'");
        target.houseGuardPlanItem = Utils.castView(view, R.id.house_guard_time_plan_rl, "field 'houseGuardPlanItem'", NormalSettingItem.class);
        timePlanRl = view;
        view.setOnClickListener(new GuardTimePlanClickListener(this, target));


        view = Utils.findRequiredView(source, R.id.house_guard_time_cruise_rl, "field 'cruiseItem' and method 'onClickCruise'");
        target.cruiseItem = Utils.castView(view, R.id.house_guard_time_cruise_rl, "field 'cruiseItem'", NormalSettingItem.class);
        cruiseRl = view;
        view.setOnClickListener(new CruiseClickListener2(this, target));


        // The back arrow, face row and push-message row get listeners but no target field.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        titleBackView = view;
        view.setOnClickListener(new HouseGuardBackClickListener(this, target));


        view = Utils.findRequiredView(source, R.id.s2_security_setting_face_rl, "method 'onClickFace'");
        faceSettingRl = view;
        view.setOnClickListener(new FaceClickListener(this, target));


        view = Utils.findRequiredView(source, R.id.house_guard_push_message_rl, "method 'onClickPushMessage'");
        pushMessageRl = view;
        view.setOnClickListener(new PushMessageClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseGuardSettingActivity target = this.target;
        // Reading and clearing target first makes a second unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field assigned in the constructor so the activity drops its references.
        target.title = null;
        target.tvHouseGuard = null;
        target.mViewChangeGuardView = null;
        target.mHumanMoveView = null;
        target.mBabyCryView = null;
        target.mFaceDetectView = null;
        target.mMotionTrackView = null;
        target.mPushMsgSwitch = null;
        target.mSoundDetectView = null;
        target.houseGuardPlanItem = null;
        target.cruiseItem = null;

        // Each listener is detached before the view reference is dropped, so a later tap on a
        // retained view no longer reaches the cleared activity.
        viewChangeGuardRl.setOnClickListener(null);
        viewChangeGuardRl = null;
        soundDetectRl.setOnClickListener(null);
        soundDetectRl = null;
        timePlanRl.setOnClickListener(null);
        timePlanRl = null;
        cruiseRl.setOnClickListener(null);
        cruiseRl = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        faceSettingRl.setOnClickListener(null);
        faceSettingRl = null;
        pushMessageRl.setOnClickListener(null);
        pushMessageRl = null;
    }
}
