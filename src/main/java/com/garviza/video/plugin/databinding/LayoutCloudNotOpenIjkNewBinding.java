/*
 * Gives typed access to the two views of the mobile-data prompt layout, autoCheck and playButton.
 * It also offers inflate and bind helpers tied to layout_ijk_mobile_play and the default binding
 * component. The multi-channel binding holds one of these as an included binding.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for layout_ijk_mobile_play, the mobile-data prompt over the player (its class name is the one IjkPlayerBinding casts to).
 */
public abstract class LayoutCloudNotOpenIjkNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView autoCheck;

  @NonNull
  public final RelativeLayout playButton;

  protected LayoutCloudNotOpenIjkNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView autoCheck, RelativeLayout playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCheck = autoCheck;
    this.playButton = playButton;
  }

  @NonNull
  public static LayoutCloudNotOpenIjkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new view is added to root only when attachToRoot is true. With false, root only supplies
    // layout parameters and the caller must add the view.
    return ViewDataBinding.<LayoutCloudNotOpenIjkNewBinding>inflateInternal(inflater, R.layout.layout_ijk_mobile_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCloudNotOpenIjkNewBinding bind(@NonNull View view) {
    // The view must be the root of layout_ijk_mobile_play for the cast to hold.
    return (LayoutCloudNotOpenIjkNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ijk_mobile_play);
  }
}
