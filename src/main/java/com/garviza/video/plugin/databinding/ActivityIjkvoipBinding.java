/*
 * Holds final references to the fifteen views of the voice-call layout, so screen code can reach
 * them without lookups; a subclass supplies them from its mapped slots. Nothing is bound here:
 * there are no included bindings, no variables and no inflate or bind helper, so instances come
 * only through a subclass.
 */
package com.garviza.video.plugin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenravio.libijkplayer.widget.ScaleTextureView;

/**
 * Binding of activity_ijkvoip: the incoming call panel, the call's video with its talk controls
 * and the error panel of the voice call screen.
 */
public abstract class ActivityIjkvoipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final RelativeLayout callingLayout;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView hangUpButton;

  @NonNull
  public final RelativeLayout incomingCallLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView muteButton;

  /**
   * progressBar and loadingView are both ProgressBars, but they are distinct views, taken from
   * slots 9 and 7.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ImageView talkButton;

  @NonNull
  public final LinearLayout talkControlLayout;

  @NonNull
  public final ImageView videoHangUpButton;

  @NonNull
  public final ScaleTextureView videoView;

  /**
   * Views arrive in alphabetical field order, matching slots 1 to 15 of the subclass. Swapping two
   * arguments of the same type, such as two of the ImageViews, would compile but bind the wrong
   * view.
   */
  protected ActivityIjkvoipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acceptButton, RelativeLayout callingLayout, TextView deviceNameText,
      LinearLayout errorLayout, ImageView hangUpButton, RelativeLayout incomingCallLayout,
      ProgressBar loadingView, ImageView muteButton, ProgressBar progressBar, TextView progressText,
      TextView retryButton, ImageView talkButton, LinearLayout talkControlLayout,
      ImageView videoHangUpButton, ScaleTextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.callingLayout = callingLayout;
    this.deviceNameText = deviceNameText;
    this.errorLayout = errorLayout;
    this.hangUpButton = hangUpButton;
    this.incomingCallLayout = incomingCallLayout;
    this.loadingView = loadingView;
    this.muteButton = muteButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.retryButton = retryButton;
    this.talkButton = talkButton;
    this.talkControlLayout = talkControlLayout;
    this.videoHangUpButton = videoHangUpButton;
    this.videoView = videoView;
  }
}
