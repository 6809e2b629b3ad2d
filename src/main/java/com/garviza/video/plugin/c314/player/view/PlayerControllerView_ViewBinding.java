/*
 * Binds a PlayerControllerView's widgets from a source view and wires nine clickable widgets to
 * listener objects. The constructor looks up every view by resource id, stores four in the
 * target's fields, and keeps each clickable view in a slot so unbind can detach its listener
 * later. Calls must run on the UI thread: construct once, then call unbind at most once, since a
 * second call throws.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class PlayerControllerView_ViewBinding implements Unbinder {
  private PlayerControllerView target;

  /**
   * Each slot keeps one clicked view so unbind can clear its listener without searching the tree
   * again.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;

  @UiThread
  public PlayerControllerView_ViewBinding(PlayerControllerView target) {
    // Uses the target itself as the root to search, so every id must sit inside the controller
    // view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public PlayerControllerView_ViewBinding(final PlayerControllerView target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an error naming the quoted field when the id is missing or the view
    // has the wrong type, so a layout change fails here at bind time, not later.
    target.ll_hdr = Utils.findRequiredViewAsType(source, R.id.ll_hdr, "field 'll_hdr'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_playback_progress, "field 'seekBar'", SeekBar.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.llLandBar = Utils.findRequiredView(source, R.id.ll_land_bar, "field 'llLandBar'");
    // The same local is reused for each clickable view; each listener gets this binding and the
    // target, and the view is saved in its slot before the listener is set.
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClickVoice'");
    view0 = view;
    view.setOnClickListener(new VoiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "method 'onClickFullscreen'");
    view1 = view;
    view.setOnClickListener(new FullscreenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_land_back, "method 'onClickLandBack'");
    view2 = view;
    view.setOnClickListener(new LandBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_land_more, "method 'onClickLandMoreBtn'");
    view3 = view;
    view.setOnClickListener(new LandMoreBtnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_land_pip, "method 'onClickLandPIPWindow'");
    view4 = view;
    view.setOnClickListener(new LandPipWindowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_land_screenshot, "method 'onClickLandScreenshot'");
    view5 = view;
    view.setOnClickListener(new LandScreenshotClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_land_voice, "method 'onClickLandVoice'");
    view6 = view;
    view.setOnClickListener(new LandVoiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_dev_offline_help, "method 'onClickDevOfflineHelp'");
    view7 = view;
    view.setOnClickListener(new DevOfflineHelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cloud_sign_retry, "method 'onClickCloudSignErrorRetry'");
    view8 = view;
    view.setOnClickListener(new CloudSignErrorRetryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerControllerView target = this.target;
    // Clearing target first makes unbind one-shot: a repeat call finds null and throws instead of
    // clearing half-released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_hdr = null;
    target.seekBar = null;
    target.tvErrorTip = null;
    target.llLandBar = null;

    // Removing the listeners drops their references to the target, so the view no longer holds the
    // controller through them.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
