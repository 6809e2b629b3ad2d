/*
 * Binds SpecialVideoFragment2's views in one pass. The constructor finds each required ID under
 * source, casts it and stores it on the matching target field. For ten of the views it also
 * installs a click listener built from this binding and the target. Those ten views are kept in
 * private fields so that unbind, after nulling every target field, can remove each listener. Any
 * missing ID or wrong type throws during construction, and unbind may run only once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.view.DownRlView;
import com.garviza.video.plugin.control.view.DownLoadContainerView;
import com.garviza.video.plugin.control.view.FunctionControllerView;
import com.garviza.video.plugin.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.velravik.player.SPlayer;

public class SpecialVideoFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private SpecialVideoFragment2 target;

  /**
   * Each View field here holds one clickable view and exists only so unbind can clear its
   * listener.
   */
  private View cloudJumpView;

  private View ivCloudView;

  private View ivSdView;

  private View tvDayView;

  private View ivDayRightView;

  private View ivDayLeftView;

  private View captureThumbVerView;

  private View returnToLiveView;

  private View openYunfuwuView;

  private View guardJumpView;

  @UiThread
  public SpecialVideoFragment2_ViewBinding(final SpecialVideoFragment2 target, View source) {
    this.target = target;

    View view;
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.mPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.player_controller_view, "field 'mPlayerControllerView'", PlayerControllerView.class);
    target.mFunctionControllerView = Utils.findRequiredViewAsType(source, R.id.function_controller_view, "field 'mFunctionControllerView'", FunctionControllerView.class);
    target.downLoadContainerView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downLoadContainerView'", DownLoadContainerView.class);
    target.mPaneContainerView = Utils.findRequiredViewAsType(source, R.id.pane_container_view, "field 'mPaneContainerView'", PaneContainerView.class);
    target.llServiceAndGuard = Utils.findRequiredViewAsType(source, R.id.ll_service_and_guard, "field 'llServiceAndGuard'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at view_center is accepted.
    target.mViewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'mViewCenter'");
    // Clickable views follow one pattern: an untyped lookup, a cast into the field, keeping the
    // view, then attaching a listener. The description string names both the field and the handler
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_cloud_jump, "field 'mRlCloudJump' and method 'onClickCloudJump'");
    target.mRlCloudJump = Utils.castView(view, R.id.rl_cloud_jump, "field 'mRlCloudJump'", RelativeLayout.class);
    cloudJumpView = view;
    // The description names onClickCloudJump, which tv_open_yunfuwu below also names, though each
    // view gets its own listener class.
    view.setOnClickListener(new SpecialFragment2CloudJumpListener(this, target));
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mLlCloudSd = Utils.findRequiredViewAsType(source, R.id.ll_cloud_sd, "field 'mLlCloudSd'", LinearLayout.class);
    target.mRlShareNoPermission = Utils.findRequiredViewAsType(source, R.id.rl_share_no_permission, "field 'mRlShareNoPermission'", RelativeLayout.class);
    target.mIvGap = Utils.findRequiredViewAsType(source, R.id.iv_gap, "field 'mIvGap'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_cloud_sd, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_cloud, "field 'mIvCloud' and method 'switchCloudFragment'");
    target.mIvCloud = Utils.castView(view, R.id.iv_cloud, "field 'mIvCloud'", ImageView.class);
    ivCloudView = view;
    view.setOnClickListener(new SwitchCloudClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_sd, "field 'mIvSd' and method 'switchSdFragment'");
    target.mIvSd = Utils.castView(view, R.id.iv_sd, "field 'mIvSd'", ImageView.class);
    ivSdView = view;
    view.setOnClickListener(new SwitchSdClickListener2(this, target));
    // The day label and the two arrows each get their own listener; the descriptions tie them to
    // pickDate, pickDateNext and pickDateLast, with iv_day_right feeding mIvDayNext and
    // iv_day_left feeding mIvDayLast.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'mTvDay' and method 'pickDate'");
    target.mTvDay = Utils.castView(view, R.id.tv_day, "field 'mTvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new PickDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_day_right, "field 'mIvDayNext' and method 'pickDateNext'");
    target.mIvDayNext = Utils.castView(view, R.id.iv_day_right, "field 'mIvDayNext'", ImageView.class);
    ivDayRightView = view;
    view.setOnClickListener(new PickDateNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_day_left, "field 'mIvDayLast' and method 'pickDateLast'");
    target.mIvDayLast = Utils.castView(view, R.id.iv_day_left, "field 'mIvDayLast'", ImageView.class);
    ivDayLeftView = view;
    view.setOnClickListener(new PickDateLastClickListener(this, target));
    target.mTvGuardHouse = Utils.findRequiredViewAsType(source, R.id.tv_guard_house, "field 'mTvGuardHouse'", TextView.class);
    // Field names differ from the IDs here: captureThumbRl comes from capture_thumb_rl_ver and
    // captureThumb from capture_thumb_ver, and only the inner image is clickable, not its layout.
    target.captureThumbRl = Utils.findRequiredViewAsType(source, R.id.capture_thumb_rl_ver, "field 'captureThumbRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.capture_thumb_ver, "field 'captureThumb' and method 'onClickCaptureThumbVer'");
    target.captureThumb = Utils.castView(view, R.id.capture_thumb_ver, "field 'captureThumb'", ImageView.class);
    captureThumbVerView = view;
    view.setOnClickListener(new CaptureThumbVerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_return_to_live_fab, "field 'tvReturnToLiveFab' and method 'onClickReturnToLive'");
    target.tvReturnToLiveFab = Utils.castView(view, R.id.tv_return_to_live_fab, "field 'tvReturnToLiveFab'", TextView.class);
    returnToLiveView = view;
    view.setOnClickListener(new ReturnToLiveClickListener(this, target));
    target.downRlView = Utils.findRequiredViewAsType(source, R.id.pane_down_view, "field 'downRlView'", DownRlView.class);
    // tv_open_yunfuwu and rl_guard_jump have no target field; they are bound only for their
    // clicks, so only this binding stores them.
    view = Utils.findRequiredView(source, R.id.tv_open_yunfuwu, "method 'onClickCloudJump'");
    openYunfuwuView = view;
    view.setOnClickListener(new CloudJumpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_guard_jump, "method 'onClickGuardJump'");
    guardJumpView = view;
    view.setOnClickListener(new GuardJumpClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVideoFragment2 target = this.target;
    // A second unbind throws here instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a failure later in unbind leaves the binding
    // marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view references after
    // unbind.
    target.splayer = null;
    target.mPlayerControllerView = null;
    target.mFunctionControllerView = null;
    target.downLoadContainerView = null;
    target.mPaneContainerView = null;
    target.llServiceAndGuard = null;
    target.mViewCenter = null;
    target.mRlCloudJump = null;
    target.mRlBottom = null;
    target.mLlCloudSd = null;
    target.mRlShareNoPermission = null;
    target.mIvGap = null;
    target.mViewPager = null;
    target.mIvCloud = null;
    target.mIvSd = null;
    target.mTvDay = null;
    target.mIvDayNext = null;
    target.mIvDayLast = null;
    target.mTvGuardHouse = null;
    target.captureThumbRl = null;
    target.captureThumb = null;
    target.tvReturnToLiveFab = null;
    target.downRlView = null;

    // Removes the ten listeners in the order they were set; each was given this binding and the
    // target, so detaching them stops the views from reaching either.
    cloudJumpView.setOnClickListener(null);
    cloudJumpView = null;
    ivCloudView.setOnClickListener(null);
    ivCloudView = null;
    ivSdView.setOnClickListener(null);
    ivSdView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    ivDayRightView.setOnClickListener(null);
    ivDayRightView = null;
    ivDayLeftView.setOnClickListener(null);
    ivDayLeftView = null;
    captureThumbVerView.setOnClickListener(null);
    captureThumbVerView = null;
    returnToLiveView.setOnClickListener(null);
    returnToLiveView = null;
    openYunfuwuView.setOnClickListener(null);
    openYunfuwuView = null;
    guardJumpView.setOnClickListener(null);
    guardJumpView = null;
  }
}
