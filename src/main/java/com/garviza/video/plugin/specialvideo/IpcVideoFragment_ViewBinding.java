/*
 * Butterknife binding for IpcVideoFragment. The constructor looks up each required view in the
 * inflated hierarchy and stores it in the fragment's fields. Clickable views also get a click
 * listener that forwards to a fragment method. The private View fields keep those clickable views
 * so unbind can detach their listeners after the fragment's own fields are nulled. Build one
 * binding per inflated layout and call unbind exactly once, because a second call throws.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.view.DownRlView;
import com.garviza.video.plugin.control.view.DownLoadContainerView;
import com.garviza.video.plugin.control.view.FunctionControllerView;
import com.garviza.video.plugin.control.view.PaneContainerView;
import com.garviza.video.plugin.c314.widget.BadgeView;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;
import com.fenravio.libijkplayer.widget.VideoPlayer;

public class IpcVideoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private IpcVideoFragment target;

  /**
   * Keeps the settings icon so unbind can remove its listener. Each View field below does the same
   * for its own clickable view.
   */
  private View settingView;

  private View captureThumbRlView;

  private View captureThumbView;

  private View cloudView;

  private View sdView;

  private View dayView;

  private View dayRightView;

  private View dayLeftView;

  private View returnToLiveView;

  private View openCloudServiceView;

  private View dismissView;

  private View npsButtonView;

  private View cloudJumpView;

  private View guardJumpView;

  private View npsTipLaterView;

  private View watchAgainView;

  private View npsTipNowView;

  private View backView;

  private View cloudOpenExpiredView;

  private View cloudNotOpenView;

  /**
   * Must run on the main thread once the layout is inflated. findRequiredView throws
   * IllegalStateException when an id is missing, and castView throws when the view has another
   * type. The quoted description string names the field or method in that error message.
   */
  @UiThread
  public IpcVideoFragment_ViewBinding(IpcVideoFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view. The view is found once, cast into the fragment
    // field, saved for unbind, then given its listener.
    View view;
    // Views with no listener use findRequiredViewAsType, which does the lookup and the cast in one
    // call.
    target.fl_player = Utils.findRequiredViewAsType(source, R.id.fl_player, "field 'fl_player'", FrameLayout.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", VideoPlayer.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_service_and_guard = Utils.findRequiredViewAsType(source, R.id.ll_service_and_guard, "field 'll_service_and_guard'", LinearLayout.class);
    target.function_controller_view = Utils.findRequiredViewAsType(source, R.id.function_controller_view, "field 'function_controller_view'", FunctionControllerView.class);
    target.tv_dev_title = Utils.findRequiredViewAsType(source, R.id.tv_dev_title, "field 'tv_dev_title'", TextView.class);
    target.tv_traffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tv_traffic'", TextView.class);
    target.rl_portrait_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'rl_portrait_title_bar'", RelativeLayout.class);
    target.rl_timeview = Utils.findRequiredViewAsType(source, R.id.rl_timeview, "field 'rl_timeview'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'goSetting'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.capture_thumb_rl_ver, "field 'captureThumbRl' and method 'clickThumb'");
    target.captureThumbRl = Utils.castView(view, R.id.capture_thumb_rl_ver, "field 'captureThumbRl'", RelativeLayout.class);
    captureThumbRlView = view;
    view.setOnClickListener(new ClickThumbListener(this, target));
    // Only one listener can be set on a view, so this view gets only ThumbClickListener even
    // though its description lists two methods.
    view = Utils.findRequiredView(source, R.id.capture_thumb_ver, "field 'captureThumb', method 'clickThumb', and method 'onClickCaptureThumbVer'");
    target.captureThumb = Utils.castView(view, R.id.capture_thumb_ver, "field 'captureThumb'", ImageView.class);
    captureThumbView = view;
    view.setOnClickListener(new ThumbClickListener(this, target));
    // Field names and ids differ in a few places: pane_container_view is bound to
    // pane_container_view1, mViewPager to view_pager_cloud_sd, and downRlView to pane_down_view.
    target.pane_container_view = Utils.findRequiredViewAsType(source, R.id.pane_container_view1, "field 'pane_container_view'", PaneContainerView.class);
    target.rl_share_no_permission = Utils.findRequiredViewAsType(source, R.id.rl_share_no_permission, "field 'rl_share_no_permission'", RelativeLayout.class);
    target.ll_cloud_sd = Utils.findRequiredViewAsType(source, R.id.ll_cloud_sd, "field 'll_cloud_sd'", LinearLayout.class);
    target.iv_gap = Utils.findRequiredViewAsType(source, R.id.iv_gap, "field 'iv_gap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cloud, "field 'iv_cloud' and method 'switchCloudFragment'");
    target.iv_cloud = Utils.castView(view, R.id.iv_cloud, "field 'iv_cloud'", ImageView.class);
    cloudView = view;
    view.setOnClickListener(new CloudSwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_sd, "field 'iv_sd' and method 'switchSdFragment'");
    target.iv_sd = Utils.castView(view, R.id.iv_sd, "field 'iv_sd'", ImageView.class);
    sdView = view;
    // SwitchSdClickListener forwards each debounced click to the fragment's switchSdFragment.
    view.setOnClickListener(new SwitchSdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'pickDate'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    dayView = view;
    // PickDateClickListener2 forwards each debounced click to the fragment's pickDate.
    view.setOnClickListener(new PickDateClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.iv_day_right, "field 'iv_day_right' and method 'pickDateNext'");
    target.iv_day_right = Utils.castView(view, R.id.iv_day_right, "field 'iv_day_right'", ImageView.class);
    dayRightView = view;
    view.setOnClickListener(new IpcPickDateNextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_day_left, "field 'iv_day_left' and method 'getLastDateMsgList'");
    target.iv_day_left = Utils.castView(view, R.id.iv_day_left, "field 'iv_day_left'", ImageView.class);
    dayLeftView = view;
    view.setOnClickListener(new IpcLastDateMsgClickListener(this, target));
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_cloud_sd, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_return_to_live_fab, "field 'tv_return_to_live_fab' and method 'backToLive'");
    target.tv_return_to_live_fab = Utils.castView(view, R.id.tv_return_to_live_fab, "field 'tv_return_to_live_fab'", TextView.class);
    returnToLiveView = view;
    view.setOnClickListener(new IpcBackToLiveClickListener(this, target));
    target.tv_guard_house = Utils.findRequiredViewAsType(source, R.id.tv_guard_house, "field 'tv_guard_house'", TextView.class);
    target.mTimeRuleView = Utils.findRequiredViewAsType(source, R.id.time_rule_view, "field 'mTimeRuleView'", TimeRuleViewHor.class);
    target.mSelectDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_select_date, "field 'mSelectDateRecyclerView'", RecyclerView.class);
    target.mTimeRulerViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeRulerViewTime'", TextView.class);
    target.rl_yunfuwu_hit = Utils.findRequiredViewAsType(source, R.id.rl_yunfuwu_hit, "field 'rl_yunfuwu_hit'", RelativeLayout.class);
    // tv_open_yunfuwu, rl_cloud_jump, cloud_open_expired and cloud_not_open are all described with
    // method 'onClickCloudJump'. Each one is wired through its own listener class.
    view = Utils.findRequiredView(source, R.id.tv_open_yunfuwu, "field 'tv_open_yunfuwu' and method 'onClickCloudJump'");
    target.tv_open_yunfuwu = Utils.castView(view, R.id.tv_open_yunfuwu, "field 'tv_open_yunfuwu'", TextView.class);
    openCloudServiceView = view;
    view.setOnClickListener(new IpcCloudJumpClickListener(this, target));
    target.tv_yunfuwu_des = Utils.findRequiredViewAsType(source, R.id.tv_yunfuwu_des, "field 'tv_yunfuwu_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'iv_dismiss' and method 'onDismissRlYun'");
    target.iv_dismiss = Utils.castView(view, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
    dismissView = view;
    view.setOnClickListener(new DismissRlYunClickListener(this, target));
    target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    // findRequiredView returns a plain View, so these two fragment fields take the view without a
    // cast.
    target.cloud_not_open_stub = Utils.findRequiredView(source, R.id.cloud_not_open_stub, "field 'cloud_not_open_stub'");
    target.cloud_expired_ll = Utils.findRequiredView(source, R.id.cloud_expired_ll, "field 'cloud_expired_ll'");
    // btn_nps and tv_nps_tip_now are both described with method 'onClickNpsNow', each through a
    // separate listener class.
    view = Utils.findRequiredView(source, R.id.btn_nps, "field 'btn_nps' and method 'onClickNpsNow'");
    target.btn_nps = Utils.castView(view, R.id.btn_nps, "field 'btn_nps'", BadgeView.class);
    npsButtonView = view;
    view.setOnClickListener(new NpsNowClickListener(this, target));
    target.layout_nps_tip = Utils.findRequiredView(source, R.id.layout_nps_tip, "field 'layout_nps_tip'");
    // rl_cloud_jump and rl_guard_jump are also stored uncast, both in the fragment and in this
    // binding for unbind.
    view = Utils.findRequiredView(source, R.id.rl_cloud_jump, "field 'rl_cloud_jump' and method 'onClickCloudJump'");
    target.rl_cloud_jump = view;
    cloudJumpView = view;
    view.setOnClickListener(new CloudJumpClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.rl_guard_jump, "field 'rl_guard_jump' and method 'onClickGuardJump'");
    target.rl_guard_jump = view;
    guardJumpView = view;
    view.setOnClickListener(new GuardJumpClickListener2(this, target));
    target.downRlView = Utils.findRequiredViewAsType(source, R.id.pane_down_view, "field 'downRlView'", DownRlView.class);
    target.downLoadContainerView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downLoadContainerView'", DownLoadContainerView.class);
    // The views from here on have no fragment field. They are looked up only to attach listeners,
    // so this binding's fields are its only references to them.
    view = Utils.findRequiredView(source, R.id.tv_nps_tip_later, "method 'onClickNpsLater'");
    npsTipLaterView = view;
    view.setOnClickListener(new NpsLaterClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.cloud_watch_again, "method 'watchAgain'");
    watchAgainView = view;
    view.setOnClickListener(new WatchAgainClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_nps_tip_now, "method 'onClickNpsNow'");
    npsTipNowView = view;
    view.setOnClickListener(new NpsNowClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cloud_open_expired, "method 'onClickCloudJump'");
    cloudOpenExpiredView = view;
    view.setOnClickListener(new IpcCloudJumpClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.cloud_not_open, "method 'onClickCloudJump'");
    cloudNotOpenView = view;
    view.setOnClickListener(new IpcCloudJumpClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IpcVideoFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so an exception later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old layout. Code that reads
    // these fields after unbind gets null.
    target.fl_player = null;
    target.video_player = null;
    target.rl_bottom = null;
    target.ll_service_and_guard = null;
    target.function_controller_view = null;
    target.tv_dev_title = null;
    target.tv_traffic = null;
    target.rl_portrait_title_bar = null;
    target.rl_timeview = null;
    target.iv_setting = null;
    target.captureThumbRl = null;
    target.captureThumb = null;
    target.pane_container_view = null;
    target.rl_share_no_permission = null;
    target.ll_cloud_sd = null;
    target.iv_gap = null;
    target.iv_cloud = null;
    target.iv_sd = null;
    target.tv_day = null;
    target.iv_day_right = null;
    target.iv_day_left = null;
    target.mViewPager = null;
    target.tv_return_to_live_fab = null;
    target.tv_guard_house = null;
    target.mTimeRuleView = null;
    target.mSelectDateRecyclerView = null;
    target.mTimeRulerViewTime = null;
    target.rl_yunfuwu_hit = null;
    target.tv_open_yunfuwu = null;
    target.tv_yunfuwu_des = null;
    target.iv_dismiss = null;
    target.iv_hint = null;
    target.cloud_not_open_stub = null;
    target.cloud_expired_ll = null;
    target.btn_nps = null;
    target.layout_nps_tip = null;
    target.rl_cloud_jump = null;
    target.rl_guard_jump = null;
    target.downRlView = null;
    target.downLoadContainerView = null;

    // Listeners are detached through the binding's own saved views, because the fragment fields
    // were already nulled above. This releases the listeners, which were each built with this
    // binding and the fragment.
    settingView.setOnClickListener(null);
    settingView = null;
    captureThumbRlView.setOnClickListener(null);
    captureThumbRlView = null;
    captureThumbView.setOnClickListener(null);
    captureThumbView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    sdView.setOnClickListener(null);
    sdView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    dayRightView.setOnClickListener(null);
    dayRightView = null;
    dayLeftView.setOnClickListener(null);
    dayLeftView = null;
    returnToLiveView.setOnClickListener(null);
    returnToLiveView = null;
    openCloudServiceView.setOnClickListener(null);
    openCloudServiceView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    npsButtonView.setOnClickListener(null);
    npsButtonView = null;
    cloudJumpView.setOnClickListener(null);
    cloudJumpView = null;
    guardJumpView.setOnClickListener(null);
    guardJumpView = null;
    npsTipLaterView.setOnClickListener(null);
    npsTipLaterView = null;
    watchAgainView.setOnClickListener(null);
    watchAgainView = null;
    npsTipNowView.setOnClickListener(null);
    npsTipNowView = null;
    backView.setOnClickListener(null);
    backView = null;
    cloudOpenExpiredView.setOnClickListener(null);
    cloudOpenExpiredView = null;
    cloudNotOpenView.setOnClickListener(null);
    cloudNotOpenView = null;
  }
}
