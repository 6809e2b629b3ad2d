/*
 * Holds the web screen's two views, the included title bar as its own binding and the LinearLayout
 * container, both supplied once by a subclass constructor.
 */
package com.garviza.video.plugin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_title_empty_for_webview: a title bar over the web page's container.
 */
public abstract class ActivityTitleEmptyForWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout webContainer;

  protected ActivityTitleEmptyForWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBarBinding titleBar, LinearLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webContainer = webContainer;
  }
}
