/*
 * View binding that wraps an already inflated title bar: bind looks up the back, more and title
 * views under the given root by id, and the binding keeps them alongside that root, which getRoot
 * returns.
 */
package com.garviza.video.plugin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garviza.video.plugin.R;

/**
 * View binding of layout_title_bar: back button, title and "more" button.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarBinding(@NonNull View rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup searches the subtree of rootView by id, and the arguments follow the
    // constructor's order of back, more, then title.
    return new LayoutTitleBarBinding(rootView,
        ViewBindings.findChildViewById(rootView, R.id.img_back),
        ViewBindings.findChildViewById(rootView, R.id.img_more),
        ViewBindings.findChildViewById(rootView, R.id.tv_title));
  }
}
