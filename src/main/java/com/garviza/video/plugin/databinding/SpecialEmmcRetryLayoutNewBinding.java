/*
 * Declares typed fields for the retry layout's message, hint and retry button, plus two static
 * entry points that produce a binding from the layout resource. inflate builds a new view tree
 * through ViewDataBinding.inflateInternal, and bind attaches to an existing tree. Both use the
 * default binding component and cast the result to this type. The data binding mapper for this
 * layout id picks the concrete subclass.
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
 * Binding for special_emmc_retry_layout_new; the views with ids get fields.
 */
public abstract class SpecialEmmcRetryLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRetryMessage;

  @NonNull
  public final TextView tvRetryHint;

  @NonNull
  public final TextView btnRetry;

  /**
   * Subclasses pass views they have already looked up; the fields are final, so they are set once
   * here.
   */
  protected SpecialEmmcRetryLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRetryMessage, TextView tvRetryHint, TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetryMessage = tvRetryMessage;
    this.tvRetryHint = tvRetryHint;
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static SpecialEmmcRetryLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; root may be null.
    return (SpecialEmmcRetryLayoutNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.special_emmc_retry_layout_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SpecialEmmcRetryLayoutNewBinding bind(@NonNull View view) {
    // The layout id tells the data binding mapper which binding class to build for view.
    return (SpecialEmmcRetryLayoutNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.special_emmc_retry_layout_new);
  }
}
