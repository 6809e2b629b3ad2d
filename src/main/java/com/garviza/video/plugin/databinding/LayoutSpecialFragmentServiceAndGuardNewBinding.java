/*
 * Exposes the guard and service text views of layout_special_fragment_service_and_guard_new. The
 * binding is created by inflating that layout or by wrapping an inflated tree, each time with the
 * default DataBindingComponent.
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
 * Binding for layout_special_fragment_service_and_guard_new: the customer-service and house-guard buttons under the live view.
 */
public abstract class LayoutSpecialFragmentServiceAndGuardNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView guardButton;

  @NonNull
  public final android.widget.TextView serviceButton;

  /**
   * The subclass supplies guardButton from slot 1 (guard_button) and serviceButton from slot 2
   * (service_button).
   */
  protected LayoutSpecialFragmentServiceAndGuardNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView guardButton, android.widget.TextView serviceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guardButton = guardButton;
    this.serviceButton = serviceButton;
  }

  @NonNull
  public static LayoutSpecialFragmentServiceAndGuardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only provides layout params and the returned
    // binding's root is not added to it.
    return (LayoutSpecialFragmentServiceAndGuardNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_fragment_service_and_guard_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpecialFragmentServiceAndGuardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a tree already inflated from this layout.
   */
  public static LayoutSpecialFragmentServiceAndGuardNewBinding bind(@NonNull View view) {
    return (LayoutSpecialFragmentServiceAndGuardNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_special_fragment_service_and_guard_new);
  }
}
