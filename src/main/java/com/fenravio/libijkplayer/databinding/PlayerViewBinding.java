/*
 * A typed view holder for the player_view layout, built on the AndroidX data binding library. Its
 * fields give direct access to the texture view, the loading indicator, the error panel and the
 * sleep panels, and its static methods either inflate the layout or bind a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads hand the work to ViewDataBinding and return
 * the result as this type.
 */
package com.fenravio.libijkplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.widget.IjkLoadingView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;

public abstract class PlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final IjkLoadingView loadingView;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final LinearLayout openSleepLayout;

  @NonNull
  public final LinearLayout sleepLayout;

  @NonNull
  public final RelativeLayout sleepView;

  @NonNull
  public final ScaleTextureView textureView;

  @NonNull
  public final TextView errorButton;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final TextView openDevText;

  @NonNull
  public final TextView openTipText;

  /**
   * A subclass passes each view found in the layout in the order of these parameters;
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IjkLoadingView loadingView, RelativeLayout errorView, LinearLayout openSleepLayout,
      LinearLayout sleepLayout, RelativeLayout sleepView, ScaleTextureView textureView,
      TextView errorButton, TextView errorDesc, TextView openDevText, TextView openTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.openSleepLayout = openSleepLayout;
    this.sleepLayout = sleepLayout;
    this.sleepView = sleepView;
    this.textureView = textureView;
    this.errorButton = errorButton;
    this.errorDesc = errorDesc;
    this.openDevText = openDevText;
    this.openTipText = openTipText;
  }

  @NonNull
  public static PlayerViewBinding inflatePlayerView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflatePlayerView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewBinding inflatePlayerView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<PlayerViewBinding>inflateInternal(inflater, R.layout.player_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerViewBinding inflatePlayerView(@NonNull LayoutInflater inflater) {
    return inflatePlayerView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewBinding inflatePlayerView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<PlayerViewBinding>inflateInternal(inflater, R.layout.player_view, null, false, component);
  }

  public static PlayerViewBinding bindPlayerView(@NonNull View view) {
    return bindPlayerView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerViewBinding bindPlayerView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.player_view, the layout id passed to
    // bind.
    return (PlayerViewBinding)bind(component, view, R.layout.player_view);
  }
}
