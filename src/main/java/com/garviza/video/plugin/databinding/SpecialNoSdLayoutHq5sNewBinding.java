/*
 * Declares the fields of the hq5s no-SD-card layout, which are a storage image, a title, a tip
 * LinearLayout, tip text and an action button. It also provides the static inflate and bind entry
 * points. Both entry points pass special_no_sd_layout_hq5s_new and the default component to
 * ViewDataBinding, which builds the matching subclass, and both cast the result to this type.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for special_no_sd_layout_hq5s_new; the views with ids get fields.
 */
public abstract class SpecialNoSdLayoutHq5sNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final TextView tvStorageTitle;

  @NonNull
  public final LinearLayout llStorageTip;

  @NonNull
  public final TextView tvStorageTip;

  @NonNull
  public final TextView btnStorageAction;

  /**
   * Stores the five views handed in by the subclass, in parameter order; _localFieldCount is
   * passed straight through to ViewDataBinding.
   */
  protected SpecialNoSdLayoutHq5sNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStorage, TextView tvStorageTitle, LinearLayout llStorageTip, TextView tvStorageTip, TextView btnStorageAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStorage = ivStorage;
    this.tvStorageTitle = tvStorageTitle;
    this.llStorageTip = llStorageTip;
    this.tvStorageTip = tvStorageTip;
    this.btnStorageAction = btnStorageAction;
  }

  @NonNull
  public static SpecialNoSdLayoutHq5sNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, which may be null.
    return (SpecialNoSdLayoutHq5sNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.special_no_sd_layout_hq5s_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SpecialNoSdLayoutHq5sNewBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, so the mapper can match it to the
    // layout id.
    return (SpecialNoSdLayoutHq5sNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.special_no_sd_layout_hq5s_new);
  }
}
