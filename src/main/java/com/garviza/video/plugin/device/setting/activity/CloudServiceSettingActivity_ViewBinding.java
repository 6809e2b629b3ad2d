/*
 * Connects CloudServiceSettingActivity's annotated fields and its back click to views. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each id
 * in source and throws through Utils when a required view is missing or has the wrong type. unbind
 * undoes every step and leaves the binding unusable.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

public class CloudServiceSettingActivity_ViewBinding implements Unbinder {
  private CloudServiceSettingActivity target;

  /**
   * Kept so that unbind can detach the listener attached here.
   */
  private View backView;

  @UiThread
  public CloudServiceSettingActivity_ViewBinding(CloudServiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudServiceSettingActivity_ViewBinding(CloudServiceSettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.mCloudRecordItem = Utils.findRequiredViewAsType(source, R.id.cloud_record_item, "field 'mCloudRecordItem'", SwitchableSettingItem.class);
    target.mDeleteCloudRecordItem = Utils.findRequiredViewAsType(source, R.id.delete_cloud_record_item, "field 'mDeleteCloudRecordItem'", NormalSettingItem.class);
    // A click on the back view goes to CloudServiceBackListener, which is built with this binding
    // and the activity.
    backView = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView.setOnClickListener(
        new CloudServiceBackListener(
                this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mCloudRecordItem = null;
    target.mDeleteCloudRecordItem = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
