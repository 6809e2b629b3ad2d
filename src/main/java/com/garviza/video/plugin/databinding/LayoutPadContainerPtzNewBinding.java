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
 * Binding for layout_pad_container_ptz_new: the included pane and its close tip.
 */
public abstract class LayoutPadContainerPtzNewBinding extends ViewDataBinding {
  @NonNull
  public final com.garviza.video.plugin.databinding.LayoutPadContainerPaneBinding paneControl;

  @NonNull
  public final android.widget.TextView paneCloseTip;

  protected LayoutPadContainerPtzNewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garviza.video.plugin.databinding.LayoutPadContainerPaneBinding paneControl, android.widget.TextView paneCloseTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paneControl = paneControl;
    setContainedBinding(this.paneControl);
    this.paneCloseTip = paneCloseTip;
  }

  @NonNull
  public static LayoutPadContainerPtzNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutPadContainerPtzNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_pad_container_ptz_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPadContainerPtzNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPadContainerPtzNewBinding bind(@NonNull View view) {
    return (LayoutPadContainerPtzNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_pad_container_ptz_new);
  }
}
