/*
 * Gives typed access to the item_ijk_muti layout: a RelativeLayout root holding a PlayerView and
 * three TextViews named for device id, no-device and tos-private. It has no included bindings, so
 * the constructor only stores references. Callers get an instance through an inflate overload,
 * which inflates the layout resource, or through bind on a view already inflated from
 * item_ijk_muti. A concrete subclass maps the views and passes them in.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.PlayerView;

public abstract class ItemIjkMutiBinding extends ViewDataBinding {
  /**
   * PlayerView from the ijkplayer widget package, mapped from the layout id play_view.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Mapped from tv_tos_private. None of the three TextViews has bound text, so their content is
   * set from outside.
   */
  @NonNull
  public final TextView tvTosPrivate;

  protected ItemIjkMutiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, RelativeLayout rootLayout, TextView tvDeviceId, TextView tvNoDevice,
      TextView tvTosPrivate) {
    // The local field count goes straight to the base. The concrete subclass passes 0, because
    // nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.tvDeviceId = tvDeviceId;
    this.tvNoDevice = tvNoDevice;
    this.tvTosPrivate = tvTosPrivate;
  }

  @NonNull
  public static ItemIjkMutiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIjkMutiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent.
    return ViewDataBinding.<ItemIjkMutiBinding>inflateInternal(inflater, R.layout.item_ijk_muti, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIjkMutiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIjkMutiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is left detached and gets no parent layout params.
    return ViewDataBinding.<ItemIjkMutiBinding>inflateInternal(inflater, R.layout.item_ijk_muti, null, false, component);
  }

  public static ItemIjkMutiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIjkMutiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_ijk_muti. The cast depends on that.
    return (ItemIjkMutiBinding)bind(component, view, R.layout.item_ijk_muti);
  }
}
