/*
 * Abstract data-binding base for the preset-position pane. It holds nine views: text tips, an add
 * button, a RecyclerView and three container layouts, all set once by a subclass's constructor.
 * The static helpers either inflate special_psp_control_layout_ijk_new or wrap a view already
 * inflated from it. Each helper uses DataBindingUtil's default component and casts the result to
 * this type.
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
 * Binding for special_psp_control_layout_ijk_new, the preset-position (PSP) pane of the live view.
 */
public abstract class PspBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView pspCloseTip;

  @NonNull
  public final android.widget.TextView noPspText;

  @NonNull
  public final android.widget.TextView cruiseTipText;

  @NonNull
  public final android.widget.TextView mostTipText;

  @NonNull
  public final android.widget.LinearLayout panelView;

  @NonNull
  public final android.widget.ImageView addPspButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pspRecyclerView;

  @NonNull
  public final android.widget.LinearLayout pspContainer;

  @NonNull
  public final android.widget.LinearLayout emptyView;

  protected PspBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pspCloseTip, android.widget.TextView noPspText, android.widget.TextView cruiseTipText, android.widget.TextView mostTipText, android.widget.LinearLayout panelView, android.widget.ImageView addPspButton, androidx.recyclerview.widget.RecyclerView pspRecyclerView, android.widget.LinearLayout pspContainer, android.widget.LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pspCloseTip = pspCloseTip;
    this.noPspText = noPspText;
    this.cruiseTipText = cruiseTipText;
    this.mostTipText = mostTipText;
    this.panelView = panelView;
    this.addPspButton = addPspButton;
    this.pspRecyclerView = pspRecyclerView;
    this.pspContainer = pspContainer;
    this.emptyView = emptyView;
  }

  @NonNull
  public static PspBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation goes through inflateInternal, which picks the binding class for the layout id. The
    // returned binding is then cast to this type.
    return (PspBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.special_psp_control_layout_ijk_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PspBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller adds binding.getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static PspBindingBase bind(@NonNull View view) {
    // view has to be the root of this layout, because the layout id is what selects the binding
    // class.
    return (PspBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.special_psp_control_layout_ijk_new);
  }
}
