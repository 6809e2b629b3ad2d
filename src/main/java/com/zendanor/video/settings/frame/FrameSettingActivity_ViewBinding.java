/*
 * Butter Knife view binding for FrameSettingActivity. The constructor looks up three text views
 * and stores them in the activity's fields, then wires three clickable views to onClickBack,
 * onClickFrame and onClickFlip. unbind undoes this and may run only once per binding.
 */
package com.zendanor.video.settings.frame;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class FrameSettingActivity_ViewBinding implements Unbinder {
  private FrameSettingActivity target;

  /**
   * These views are kept so that unbind can detach their listeners later.
   */
  private View viewImgTitlebarLeft;
  private View viewFrameLl;
  private View viewFlipLl;

  @UiThread
  public FrameSettingActivity_ViewBinding(FrameSettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameSettingActivity_ViewBinding(final FrameSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality_value, "field 'tvQuality'", TextView.class);
    target.tvFlip = Utils.findRequiredViewAsType(source, R.id.tv_flip_value, "field 'tvFlip'", TextView.class);
    viewImgTitlebarLeft = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has passed
    // through the main thread, so a quick double tap runs the handler once.
    viewImgTitlebarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    viewFrameLl = Utils.findRequiredView(source, R.id.frame_ll, "method 'onClickFrame'");
    viewFrameLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrame();
      }
    });
    viewFlipLl = Utils.findRequiredView(source, R.id.flip_ll, "method 'onClickFlip'");
    viewFlipLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvQuality = null;
    target.tvFlip = null;
    // The listener is removed before the reference is dropped, so the view no longer holds an
    // anonymous class that points at the activity.
    viewImgTitlebarLeft.setOnClickListener(null);
    viewImgTitlebarLeft = null;
    viewFrameLl.setOnClickListener(null);
    viewFrameLl = null;
    viewFlipLl.setOnClickListener(null);
    viewFlipLl = null;
  }
}
