/*
 * Exposes five views of layout_special_fragment_download_container as final fields: the
 * DownloadContentView, the DemoTimeLineView, a plain touch layer, the download FrameLayout and its
 * Button. The binding is created by inflating that layout or by wrapping an inflated tree, each
 * time with the default DataBindingComponent.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.test.DemoTimeLineView;
import com.garviza.video.plugin.control.view.DownloadContentView;

/**
 * Binding for layout_special_fragment_download_container, the content of DownLoadContainerView.
 */
public abstract class LayoutSpecialFragmentDownloadContainerBinding extends ViewDataBinding {
  @NonNull
  public final DownloadContentView contentView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final DemoTimeLineView timeLine;

  @NonNull
  public final View touchLayer;

  /**
   * Parameters follow field names, not slot order: the Impl passes slots 1, 5, 4, 2 and 3. So
   * downloadButton comes from the fifth slot (download_button) and downloadLayout from the fourth
   * (download_layout). Reordering the parameters here means reordering the Impl's casts.
   */
  protected LayoutSpecialFragmentDownloadContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadContentView contentView, Button downloadButton, FrameLayout downloadLayout,
      DemoTimeLineView timeLine, View touchLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.downloadButton = downloadButton;
    this.downloadLayout = downloadLayout;
    this.timeLine = timeLine;
    this.touchLayer = touchLayer;
  }

  /**
   * With attachToRoot false, the given root only supplies layout params.
   */
  @NonNull
  public static LayoutSpecialFragmentDownloadContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutSpecialFragmentDownloadContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_fragment_download_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSpecialFragmentDownloadContainerBinding bind(@NonNull View view) {
    return (LayoutSpecialFragmentDownloadContainerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_special_fragment_download_container);
  }
}
