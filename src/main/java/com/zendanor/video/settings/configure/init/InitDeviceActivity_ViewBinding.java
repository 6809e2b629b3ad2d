/*
 * Binds InitDeviceActivity to its layout: two fields and four click targets, each tap forwarded to
 * an activity method. unbind clears the fields and detaches every listener. The one-argument
 * constructor searches the window's decor view, so the content view must be set before it runs.
 * unbind can run once: target is cleared first, and a second call throws.
 */
package com.zendanor.video.settings.configure.init;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

public class InitDeviceActivity_ViewBinding implements Unbinder {
  private InitDeviceActivity target;

  private View viewTitlebarIvBack;
  private View viewVelravikInitSdRl;
  private View viewVelravikResetRl;
  private View viewVelravikRestartRl;

  @UiThread
  public InitDeviceActivity_ViewBinding(InitDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitDeviceActivity_ViewBinding(final InitDeviceActivity target, View source) {
    this.target = target;

    target.initSdItem = Utils.findRequiredViewAsType(source, R.id.velravik_init_sd_rl, "field 'initSdItem'", NormalSettingItem.class);
    target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvFormatSD'", TextView.class);
    viewTitlebarIvBack = Utils.findRequiredView(source, R.id.titlebar_iv_back, "method 'onClickBack'");
    // DebouncingOnClickListener keeps its enabled flag in a static field shared by all instances.
    // After one tap, every debounced view ignores clicks until the main thread runs the re-enable
    // post, so a double tap on reset calls onClickReset once.
    viewTitlebarIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // velravik_init_sd_rl is bound twice, as the initSdItem field and as the view whose taps call
    // onClickFormatSd; both references point at the same view.
    viewVelravikInitSdRl = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "method 'onClickFormatSd'");
    viewVelravikInitSdRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    viewVelravikResetRl = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
    viewVelravikResetRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    viewVelravikRestartRl = Utils.findRequiredView(source, R.id.velravik_restart_rl, "method 'onClickRestart'");
    viewVelravikRestartRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initSdItem = null;
    target.tvFormatSD = null;
    // Each listener is removed because the anonymous classes capture target and would keep the
    // activity reachable through the views.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewVelravikInitSdRl.setOnClickListener(null);
    viewVelravikInitSdRl = null;
    viewVelravikResetRl.setOnClickListener(null);
    viewVelravikResetRl = null;
    viewVelravikRestartRl.setOnClickListener(null);
    viewVelravikRestartRl = null;
  }
}
