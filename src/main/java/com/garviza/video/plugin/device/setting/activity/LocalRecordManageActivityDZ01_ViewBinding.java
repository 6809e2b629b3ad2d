/*
 * Connects LocalRecordManageActivityDZ01 to its layout. The constructor finds each view by id,
 * stores it in the activity's package-visible fields and sets click listeners that call
 * onClickPlan, onClickBack and onClickFormatSd; unbind undoes all of this. Each view that carries
 * a listener is also kept here, because unbind must remove those listeners after the activity
 * fields are cleared. The one-argument constructor uses the window's decor view as the root, so it
 * finds views only after setContentView has run.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.ProgressBar;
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

public class LocalRecordManageActivityDZ01_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private LocalRecordManageActivityDZ01 target;

  private View localRlView;

  private View backView;

  private View formatSdView;

  @UiThread
  public LocalRecordManageActivityDZ01_ViewBinding(LocalRecordManageActivityDZ01 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalRecordManageActivityDZ01_ViewBinding(final LocalRecordManageActivityDZ01 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type; the quoted text is used only in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.localRecordReload = Utils.findRequiredViewAsType(source, R.id.reload_local_record, "field 'localRecordReload'", TextView.class);
    target.localRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_local_record, "field 'localRecordTv'", TextView.class);
    target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
    target.localRecord = Utils.findRequiredViewAsType(source, R.id.toggle_local_record, "field 'localRecord'", SwitchButton.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.localRecordProgress = Utils.findRequiredViewAsType(source, R.id.progress_local_record, "field 'localRecordProgress'", HMLoadingAnimView.class);
    // The plan row is both a field and a click target, so it is found once and then cast
    // separately, and the cast checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRl' and method 'onClickPlan'");
    target.localRl = Utils.castView(view, R.id.local_record_rl, "field 'localRl'", RelativeLayout.class);
    localRlView = view;
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so onClickPlan does not start SdPlanActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlan();
      }
    });
    target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_rl, "field 'mNoSdCardLayout'", RelativeLayout.class);
    target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", RelativeLayout.class);
    // The back arrow and the format button have no field, only a click handler, so backView and
    // formatSdView are their only references, kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_sd_btn, "method 'onClickFormatSd'");
    formatSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRecordManageActivityDZ01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.localRecordReload = null;
    target.localRecordTv = null;
    target.mUsedSpaceText = null;
    target.localRecord = null;
    target.progress = null;
    target.localRecordProgress = null;
    target.localRl = null;
    target.mNoSdCardLayout = null;
    target.mSdCardStatusLayout = null;

    localRlView.setOnClickListener(null);
    localRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    formatSdView.setOnClickListener(null);
    formatSdView = null;
  }
}
