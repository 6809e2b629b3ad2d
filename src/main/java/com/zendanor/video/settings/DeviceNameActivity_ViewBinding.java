/*
 * Connects a DeviceNameActivity to its layout. The constructor stores the rename field on the
 * activity and gives the back, clear and save views each a listener class of this package, built
 * with this binding and the target, and unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the activity's content view is
 * set.
 */
package com.zendanor.video.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class DeviceNameActivity_ViewBinding implements Unbinder {
  private DeviceNameActivity target;

  private View viewBack;

  private View viewClear;

  private View viewSave;

  @UiThread
  public DeviceNameActivity_ViewBinding(DeviceNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNameActivity_ViewBinding(final DeviceNameActivity target, View source) {
    this.target = target;

    target.edtRename = Utils.findRequiredViewAsType(source, R.id.edt_rename, "field 'edtRename'", EditText.class);
    viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewBack.setOnClickListener(new DeviceNameBackClickListener(this, target));
    viewClear = Utils.findRequiredView(source, R.id.img_clear, "method 'onClickClear'");
    viewClear.setOnClickListener(new DeviceNameClearClickListener(this, target));
    viewSave = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    viewSave.setOnClickListener(new DeviceNameSaveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNameActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRename = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
