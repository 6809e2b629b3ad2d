/*
 * Declares the binding type for layout_special_fragment_share_no_permission_new with one final
 * TextView field. The binding is created by inflating that layout or by wrapping an inflated tree;
 * both paths use the default DataBindingComponent and cast the result to this type.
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
 * Binding for layout_special_fragment_share_no_permission_new; the views with ids get fields.
 */
public abstract class LayoutSpecialFragmentShareNoPermissionNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView noPermissionText;

  /**
   * A subclass passes the text view it found by id; _localFieldCount goes straight to the
   * ViewDataBinding base.
   */
  protected LayoutSpecialFragmentShareNoPermissionNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noPermissionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPermissionText = noPermissionText;
  }

  @NonNull
  public static LayoutSpecialFragmentShareNoPermissionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout params.
    return (LayoutSpecialFragmentShareNoPermissionNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_fragment_share_no_permission_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSpecialFragmentShareNoPermissionNewBinding bind(@NonNull View view) {
    return (LayoutSpecialFragmentShareNoPermissionNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_special_fragment_share_no_permission_new);
  }
}
