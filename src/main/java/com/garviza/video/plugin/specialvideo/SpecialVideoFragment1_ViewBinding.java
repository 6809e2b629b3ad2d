/*
 * Binds SpecialVideoFragment1's views. The constructor looks up each required ID under source,
 * checks its type and stores it on the target, and it wires the capture_thumb_rl click to
 * CaptureThumbClickListener. unbind then nulls those fields and removes that listener. It may be
 * called once only, after which target stays null.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RoundImageView;

public class SpecialVideoFragment1_ViewBinding implements Unbinder {
  private SpecialVideoFragment1 target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View captureThumbRlView;

  @UiThread
  public SpecialVideoFragment1_ViewBinding(final SpecialVideoFragment1 target, View source) {
    this.target = target;

    View view;
    target.llVideoPlayerControl = Utils.findRequiredViewAsType(source, R.id.ll_video_player_control, "field 'llVideoPlayerControl'", RelativeLayout.class);
    target.captureThumbBg = Utils.findRequiredViewAsType(source, R.id.capture_thumb_bg, "field 'captureThumbBg'", RelativeLayout.class);
    // Looked up untyped first because the same view both fills the field and receives the
    // listener; the description string names both and goes into the error thrown if the ID is
    // absent.
    view = Utils.findRequiredView(source, R.id.capture_thumb_rl, "field 'captureThumbRl' and method 'onClcikCaptureThumb'");
    target.captureThumbRl = Utils.castView(view, R.id.capture_thumb_rl, "field 'captureThumbRl'", RelativeLayout.class);
    captureThumbRlView = view;
    view.setOnClickListener(new CaptureThumbClickListener(this, target));
    target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_thumb, "field 'captureThumb'", RoundImageView.class);
    target.tvCaptureThumb = Utils.findRequiredViewAsType(source, R.id.tv_capture_tip, "field 'tvCaptureThumb'", TextView.class);
    target.firstTalkTip = Utils.findRequiredViewAsType(source, R.id.rl_talk_layout_tip, "field 'firstTalkTip'", TextView.class);
    target.pipFloatViewTip = Utils.findRequiredViewAsType(source, R.id.btn_huazhonghua_tip, "field 'pipFloatViewTip'", TextView.class);
    target.slideGuideRl = Utils.findRequiredViewAsType(source, R.id.slide_guide_layout, "field 'slideGuideRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVideoFragment1 target = this.target;
    // A second unbind throws here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVideoPlayerControl = null;
    target.captureThumbBg = null;
    target.captureThumbRl = null;
    target.captureThumb = null;
    target.tvCaptureThumb = null;
    target.firstTalkTip = null;
    target.pipFloatViewTip = null;
    target.slideGuideRl = null;

    // Detaching the listener means the view no longer leads to the listener that was given this
    // binding and the fragment.
    captureThumbRlView.setOnClickListener(null);
    captureThumbRlView = null;
  }
}
