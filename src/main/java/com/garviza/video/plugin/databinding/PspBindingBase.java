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
 * Binding for special_psp_control_layout_ijk_new, the preset-position (PSP) pane of the live view.
 */
public abstract class PspBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView pspCloseTip;

  protected PspBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pspCloseTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pspCloseTip = pspCloseTip;
  }

  @NonNull
  public static PspBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (PspBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.special_psp_control_layout_ijk_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PspBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PspBindingBase bind(@NonNull View view) {
    return (PspBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.special_psp_control_layout_ijk_new);
  }
}
