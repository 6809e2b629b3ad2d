/*
 * Gives typed access to a fragment layout whose RelativeLayout root holds two included bound
 * layouts: a cloud/SD layout and a share-no-permission layout. Callers get an instance from an
 * inflate overload, which inflates the layout resource, or from bind, which wraps a view already
 * inflated from it. A concrete subclass maps the views and passes them to the constructor. The
 * constructor registers both included bindings as contained, so their refreshes run through this
 * binding.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public abstract class FragmentIpcCloudAndSdBinding extends ViewDataBinding {
  /**
   * Binding of the included cloud/SD layout. The concrete subclass runs its pending bindings
   * inside its own executeBindings pass.
   */
  @NonNull
  public final LayoutCloudSdNewBinding cloudSdLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LayoutSpecialFragmentShareNoPermissionNewBinding shareNoPermissionLayout;

  protected FragmentIpcCloudAndSdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCloudSdNewBinding cloudSdLayout, RelativeLayout rootLayout,
      LayoutSpecialFragmentShareNoPermissionNewBinding shareNoPermissionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudSdLayout = cloudSdLayout;
    // Makes this binding the parent of the included one, so a rebind request from the child is
    // routed through this binding instead of being scheduled separately.
    setContainedBinding(this.cloudSdLayout);
    this.rootLayout = rootLayout;
    this.shareNoPermissionLayout = shareNoPermissionLayout;
    setContainedBinding(this.shareNoPermissionLayout);
  }

  @NonNull
  public static FragmentIpcCloudAndSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIpcCloudAndSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to the given parent.
    return ViewDataBinding.<FragmentIpcCloudAndSdBinding>inflateInternal(inflater, R.layout.fragment_ipc_clound_and_sd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcCloudAndSdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIpcCloudAndSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<FragmentIpcCloudAndSdBinding>inflateInternal(inflater, R.layout.fragment_ipc_clound_and_sd, null, false, component);
  }

  public static FragmentIpcCloudAndSdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcCloudAndSdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_ipc_clound_and_sd. The cast depends on that.
    return (FragmentIpcCloudAndSdBinding)bind(component, view, R.layout.fragment_ipc_clound_and_sd);
  }
}
