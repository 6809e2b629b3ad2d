/*
 * Holds the two text views of layout_nps_tip as final fields and offers two ways to get the
 * binding. inflate builds the view tree from R.layout.layout_nps_tip, and bind wraps a tree that
 * is already inflated; both use the default DataBindingComponent.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for layout_nps_tip, the questionnaire tip beside the player.
 */
public abstract class LayoutNpsTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  /**
   * A subclass passes the views it found by id. In LayoutNpsTipBindingImpl, primaryButton is
   * tv_nps_tip_now and secondaryButton is tv_nps_tip_later.
   */
  protected LayoutNpsTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryButton, TextView secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static LayoutNpsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutNpsTipBinding>inflateInternal(inflater, R.layout.layout_nps_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNpsTipBinding bind(@NonNull View view) {
    return (LayoutNpsTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_nps_tip);
  }
}
