/*
 * Binds LocalRecordManageActivity's views: fourteen fields are filled from the layout by id, and
 * three click handlers call onClickFormatSd, onClickPlan and onClickBack. Two of those handlers
 * sit on views that are also fields; the back arrow has only its handler. Every lookup requests a
 * specific view type, so the layout must declare matching types or binding throws
 * IllegalStateException. unbind clears all fields, removes the three listeners and refuses a
 * second call.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.kyleduo.switchbutton.SwitchButton;

public class LocalRecordManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private LocalRecordManageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View formatSdView;

  private View localRlView;

  private View backView;

  @UiThread
  public LocalRecordManageActivity_ViewBinding(LocalRecordManageActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalRecordManageActivity_ViewBinding(final LocalRecordManageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
    target.mTvEmmcHint = Utils.findRequiredViewAsType(source, R.id.tv_emmc_hint, "field 'mTvEmmcHint'", TextView.class);
    target.layoutLocalRecordPlan = Utils.findRequiredViewAsType(source, R.id.layout_local_record_plan, "field 'layoutLocalRecordPlan'", LinearLayout.class);
    // Found once and then cast to Button, because the same view feeds both mFormatSdButton and the
    // onClickFormatSd listener.
    view = Utils.findRequiredView(source, R.id.format_sd_btn, "field 'mFormatSdButton' and method 'onClickFormatSd'");
    target.mFormatSdButton = Utils.castView(view, R.id.format_sd_btn, "field 'mFormatSdButton'", Button.class);
    formatSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The no-card and loading-failed layouts are requested as ConstraintLayout and the status
    // layout as LinearLayout; a layout declaring other types makes the lookup throw.
    target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_layout, "field 'mNoSdCardLayout'", ConstraintLayout.class);
    target.mLoadingFailedLayout = Utils.findRequiredViewAsType(source, R.id.loading_failed_layout, "field 'mLoadingFailedLayout'", ConstraintLayout.class);
    target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRl' and method 'onClickPlan'");
    target.localRl = Utils.castView(view, R.id.local_record_rl, "field 'localRl'", RelativeLayout.class);
    localRlView = view;
    // Butter Knife keeps the debounce state shared across its debouncing listeners, so a tap on
    // one handler right after a tap on another is also dropped until the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlan();
      }
    });
    target.localRecordProgress = Utils.findRequiredViewAsType(source, R.id.progress_local_record, "field 'localRecordProgress'", HMLoadingAnimView.class);
    target.localRecord = Utils.findRequiredViewAsType(source, R.id.toggle_local_record, "field 'localRecord'", SwitchButton.class);
    target.localRecordReload = Utils.findRequiredViewAsType(source, R.id.reload_local_record, "field 'localRecordReload'", TextView.class);
    target.localRecordTv = Utils.findRequiredViewAsType(source, R.id.tv_local_record, "field 'localRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRecordManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mUsedSpaceText = null;
    target.mTvEmmcHint = null;
    target.layoutLocalRecordPlan = null;
    target.mFormatSdButton = null;
    target.progressBar = null;
    target.mNoSdCardLayout = null;
    target.mLoadingFailedLayout = null;
    target.mSdCardStatusLayout = null;
    target.localRl = null;
    target.localRecordProgress = null;
    target.localRecord = null;
    target.localRecordReload = null;
    target.localRecordTv = null;

    formatSdView.setOnClickListener(null);
    formatSdView = null;
    localRlView.setOnClickListener(null);
    localRlView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
