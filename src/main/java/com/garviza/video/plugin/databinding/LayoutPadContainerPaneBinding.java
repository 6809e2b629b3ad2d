/*
 * Gives callers the PaneContainerView of layout_pad_container_pane through the controlView field.
 * The binding is created from a LayoutInflater or from an existing root view, always with the
 * default DataBindingComponent. LayoutPadContainerPtzNewBinding holds one of these as its
 * paneControl.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for layout_pad_container_pane, the PTZ/panorama pane view that layout_pad_container_ptz_new includes.
 */
public abstract class LayoutPadContainerPaneBinding extends ViewDataBinding {
  @NonNull
  public final com.garviza.video.plugin.control.view.PaneContainerView controlView;

  protected LayoutPadContainerPaneBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garviza.video.plugin.control.view.PaneContainerView controlView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlView = controlView;
  }

  @NonNull
  public static LayoutPadContainerPaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutPadContainerPaneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_pad_container_pane, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPadContainerPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view tree already inflated from layout_pad_container_pane, using the default
   * component.
   */
  public static LayoutPadContainerPaneBinding bind(@NonNull View view) {
    return (LayoutPadContainerPaneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_pad_container_pane);
  }
}
