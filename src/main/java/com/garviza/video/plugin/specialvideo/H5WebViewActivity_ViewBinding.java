/*
 * ButterKnife view binding for H5WebViewActivity; unbind may run only once, and after it the
 * binding holds no reference to the activity or to its view.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Links the view with id img_back to onClickBack. unbind releases that link again.
 */
public class H5WebViewActivity_ViewBinding implements Unbinder {
  private H5WebViewActivity target;

  private View backButton;

  @UiThread
  public H5WebViewActivity_ViewBinding(H5WebViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebViewActivity_ViewBinding(H5WebViewActivity target, View source) {
    this.target = target;

    // Throws if no img_back view exists; the text names the bound method in that error.
    backButton = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    backButton.setOnClickListener(new BackButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    H5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
