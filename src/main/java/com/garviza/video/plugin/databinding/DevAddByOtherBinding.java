/*
 * Exposes the six TextViews of the "bound by another account" page as final fields set once by a
 * subclass constructor, plus a bind helper for a view that is already inflated.
 */
package com.garviza.video.plugin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding of activity_dev_add_by_other: the "bound by another account" page.
 */
public abstract class DevAddByOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView tvPrivateOwner;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnbind;

  protected DevAddByOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView btnSetting, TextView tvPrivateOwner, TextView tvTip,
      TextView tvTitle, TextView tvUnbind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.tvPrivateOwner = tvPrivateOwner;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnbind = tvUnbind;
  }

  public static DevAddByOtherBinding bind(@NonNull View view) {
    // Looks up the binding for activity_dev_add_by_other with the default component and casts it,
    // so the view must come from that layout for the cast to hold. This class has no inflate
    // helper.
    return (DevAddByOtherBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dev_add_by_other);
  }
}
