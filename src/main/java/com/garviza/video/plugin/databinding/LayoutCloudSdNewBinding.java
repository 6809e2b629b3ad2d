/*
 * Holds the eight id views of layout_cloud_sd_new (cloudTab, sdTab and sdIndicator, dayLeft,
 * dayText and dayRight, timelineContainer and viewPager) as final fields that a subclass sets
 * once. Static helpers either inflate the layout or bind an inflated view. Both go through the
 * default binding component and cast the result to this type.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for layout_cloud_sd_new; the views with ids get fields.
 */
public abstract class LayoutCloudSdNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cloudTab;

  @NonNull
  public final ImageView sdTab;

  @NonNull
  public final View sdIndicator;

  @NonNull
  public final ImageView dayLeft;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView dayRight;

  @NonNull
  public final RelativeLayout timelineContainer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the subclass's slots 1 to 8. The four ImageView parameters
   * (cloudTab, sdTab, dayLeft and dayRight) are the easiest to swap without any error.
   */
  protected LayoutCloudSdNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cloudTab, ImageView sdTab, View sdIndicator, ImageView dayLeft, TextView dayText, ImageView dayRight, RelativeLayout timelineContainer, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudTab = cloudTab;
    this.sdTab = sdTab;
    this.sdIndicator = sdIndicator;
    this.dayLeft = dayLeft;
    this.dayText = dayText;
    this.dayRight = dayRight;
    this.timelineContainer = timelineContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutCloudSdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutCloudSdNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_cloud_sd_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCloudSdNewBinding bind(@NonNull View view) {
    // Works only on a view inflated from layout_cloud_sd_new.
    return (LayoutCloudSdNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cloud_sd_new);
  }
}
