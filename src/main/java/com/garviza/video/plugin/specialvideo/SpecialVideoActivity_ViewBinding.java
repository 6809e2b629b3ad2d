/*
 * Butterknife-style binding for SpecialVideoActivity: the constructor finds the activity's views
 * by id, stores them in its fields and attaches click listeners for retry, open-AI and skip-AI;
 * unbind reverses this. The views holding listeners are kept here so that unbind can detach them,
 * and unbind works once, since a second call throws.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class SpecialVideoActivity_ViewBinding implements Unbinder {
  private SpecialVideoActivity target;

  private View retryView;

  private View openAiView;

  private View skipAiView;

  @UiThread
  public SpecialVideoActivity_ViewBinding(SpecialVideoActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialVideoActivity_ViewBinding(final SpecialVideoActivity target, View source) {
    this.target = target;

    target.videoMainRl = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'videoMainRl'", RelativeLayout.class);
    target.specialVideoLayout = Utils.findRequiredViewAsType(source, R.id.special_video_layout, "field 'specialVideoLayout'", LinearLayout.class);
    target.noNetRl = Utils.findRequiredViewAsType(source, R.id.no_net_tip_rl, "field 'noNetRl'", RelativeLayout.class);
    // One view serves as both the tvRetry field and the retry click target; it is found once, then
    // cast to TextView.
    View view = Utils.findRequiredView(source, R.id.tv_no_net_tip, "field 'tvRetry' and method 'onClickRetry'");
    target.tvRetry = Utils.castView(view, R.id.tv_no_net_tip, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
    target.aiTipRl = Utils.findRequiredViewAsType(source, R.id.ai_tip_rl, "field 'aiTipRl'", RelativeLayout.class);
    target.voiceRl = Utils.findRequiredViewAsType(source, R.id.voice_rl, "field 'voiceRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_ai, "method 'onClickOpenAi'");
    openAiView = view;
    view.setOnClickListener(new OpenAiClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_skip_ai, "method 'onClickSkipAi'");
    skipAiView = view;
    view.setOnClickListener(new SpecialSkipAiClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVideoActivity target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoMainRl = null;
    target.specialVideoLayout = null;
    target.noNetRl = null;
    target.tvRetry = null;
    target.aiTipRl = null;
    target.voiceRl = null;

    // Clearing the listeners drops their references to the activity, and nulling the views lets
    // them be collected with it.
    retryView.setOnClickListener(null);
    retryView = null;
    openAiView.setOnClickListener(null);
    openAiView = null;
    skipAiView.setOnClickListener(null);
    skipAiView = null;
  }
}
