/*
 * Connects the night-vision and volume settings screen's layout to PicNightVolActivity. The
 * constructor looks up each view by id from a root view, stores typed references in the activity's
 * fields, and attaches click listeners that forward taps to the activity's handler methods. Each
 * view that gets a listener is also kept in a field of this object so that unbind can detach it
 * later. unbind may run once; afterwards the activity's view fields are null and a second call
 * throws.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.kyleduo.switchbutton.SwitchButton;

public class PicNightVolActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PicNightVolActivity target;

  private View flipReloadView;

  private View rlDeviceVolumeView;

  private View tvDeviceVolumeReloadView;

  private View backView;

  private View irNightView;

  @UiThread
  public PicNightVolActivity_ViewBinding(PicNightVolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicNightVolActivity_ViewBinding(final PicNightVolActivity target, View source) {
    this.target = target;

    View view;
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.tvIRvalue = Utils.findRequiredViewAsType(source, R.id.tv_ir_value, "field 'tvIRvalue'", TextView.class);
    target.flipToggle = Utils.findRequiredViewAsType(source, R.id.toggle_flip, "field 'flipToggle'", SwitchButton.class);
    target.flipProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_flip, "field 'flipProgressBar'", HMLoadingAnimView.class);
    // One lookup serves both the flipReload field and the reloadFlip handler. The quoted text only
    // appears in the exception ButterKnife throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.dev_flip_reload, "field 'flipReload' and method 'reloadFlip'");
    target.flipReload = Utils.castView(view, R.id.dev_flip_reload, "field 'flipReload'", TextView.class);
    flipReloadView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap calls reloadFlip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFlip();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_volume_rl, "field 'rlDeviceVolume' and method 'onClickDeviceVolume'");
    target.rlDeviceVolume = Utils.castView(view, R.id.dev_volume_rl, "field 'rlDeviceVolume'", RelativeLayout.class);
    rlDeviceVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceVolume();
      }
    });
    target.deviceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.dev_volume_progress, "field 'deviceVolumeProgress'", HMLoadingAnimView.class);
    target.tvDeviceVolume = Utils.findRequiredViewAsType(source, R.id.dev_volume_text, "field 'tvDeviceVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload' and method 'onClickVolumeReload'");
    target.tvDeviceVolumeReload = Utils.castView(view, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload'", TextView.class);
    tvDeviceVolumeReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolumeReload();
      }
    });
    // The back arrow and the night-vision row get only click handlers and no activity field, so
    // unbind clears their listeners but has no target field to null.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_night_rl, "method 'onClickIRnight'");
    irNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIRnight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicNightVolActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of running the
    // clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.tvIRvalue = null;
    target.flipToggle = null;
    target.flipProgressBar = null;
    target.flipReload = null;
    target.rlDeviceVolume = null;
    target.deviceVolumeProgress = null;
    target.tvDeviceVolume = null;
    target.tvDeviceVolumeReload = null;

    // Removing each listener before dropping the reference stops the views from holding anonymous
    // listeners that capture the activity.
    flipReloadView.setOnClickListener(null);
    flipReloadView = null;
    rlDeviceVolumeView.setOnClickListener(null);
    rlDeviceVolumeView = null;
    tvDeviceVolumeReloadView.setOnClickListener(null);
    tvDeviceVolumeReloadView = null;
    backView.setOnClickListener(null);
    backView = null;
    irNightView.setOnClickListener(null);
    irNightView = null;
  }
}
