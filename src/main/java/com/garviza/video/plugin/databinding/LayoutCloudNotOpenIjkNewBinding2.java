/*
 * Gives typed access to layout_cloud_not_open_ijk_new: two LinearLayouts and three TextViews,
 * named for cloud-not-open, expired and watch-again. The abstract class holds the references and
 * the static entry points. inflate builds the layout through the data-binding inflater, bind wraps
 * an already-inflated view, and the concrete subclass it yields fills the fields. The layout root
 * has no public field here.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public abstract class LayoutCloudNotOpenIjkNewBinding2 extends ViewDataBinding {
  /**
   * Mapped from the layout id cloud_ll.
   */
  @NonNull
  public final LinearLayout cloudLayout;

  @NonNull
  public final TextView cloudOpenExpired;

  /**
   * Mapped from ll_cloud_expired. cloudOpenExpired comes from cloud_open_expired.
   */
  @NonNull
  public final LinearLayout llCloudExpired;

  @NonNull
  public final TextView tvCloudNotOpen;

  @NonNull
  public final TextView tvCloudWatchAgain;

  protected LayoutCloudNotOpenIjkNewBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cloudLayout, TextView cloudOpenExpired,
      LinearLayout llCloudExpired, TextView tvCloudNotOpen, TextView tvCloudWatchAgain) {
    // No includes exist, so nothing is registered as contained. The concrete subclass passes 0
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudLayout = cloudLayout;
    this.cloudOpenExpired = cloudOpenExpired;
    this.llCloudExpired = llCloudExpired;
    this.tvCloudNotOpen = tvCloudNotOpen;
    this.tvCloudWatchAgain = tvCloudWatchAgain;
  }

  @NonNull
  public static LayoutCloudNotOpenIjkNewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCloudNotOpenIjkNewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent.
    return ViewDataBinding.<LayoutCloudNotOpenIjkNewBinding2>inflateInternal(inflater, R.layout.layout_cloud_not_open_ijk_new, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudNotOpenIjkNewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCloudNotOpenIjkNewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<LayoutCloudNotOpenIjkNewBinding2>inflateInternal(inflater, R.layout.layout_cloud_not_open_ijk_new, null, false, component);
  }

  public static LayoutCloudNotOpenIjkNewBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudNotOpenIjkNewBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from layout_cloud_not_open_ijk_new for the cast to hold.
    return (LayoutCloudNotOpenIjkNewBinding2)bind(component, view, R.layout.layout_cloud_not_open_ijk_new);
  }
}
