/*
 * Butter Knife view binding for VideoQualityActivity. The constructor fills the activity's title
 * text and four quality icons from the layout. It then attaches debounced listeners to the back
 * button and to the smooth, standard, HD and super rows, and each of these calls its own activity
 * handler. The row views are kept in this object so that unbind can detach their listeners. unbind
 * nulls the activity's fields and may be called only once.
 */
package com.zendanor.video.settings.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class VideoQualityActivity_ViewBinding implements Unbinder {
  private VideoQualityActivity target;

  /**
   * Only this binding holds these five views; the activity gets just the title and the icons.
   */
  private View viewImgTitlebarLeft;
  private View viewSmoothLl;
  private View viewStandardLl;
  private View viewHdLl;
  private View viewSuperLl;

  @UiThread
  public VideoQualityActivity_ViewBinding(VideoQualityActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoQualityActivity_ViewBinding(final VideoQualityActivity target, View source) {
    this.target = target;

    // Lookups run in the order written. The first missing or wrongly typed id throws
    // IllegalStateException naming its field, and the later fields stay unset.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.imgSmooth = Utils.findRequiredViewAsType(source, R.id.img_smooth, "field 'imgSmooth'", ImageView.class);
    target.imgStandard = Utils.findRequiredViewAsType(source, R.id.img_standard, "field 'imgStandard'", ImageView.class);
    target.imgHd = Utils.findRequiredViewAsType(source, R.id.img_hd, "field 'imgHd'", ImageView.class);
    target.imgSuper = Utils.findRequiredViewAsType(source, R.id.img_super, "field 'imgSuper'", ImageView.class);
    viewImgTitlebarLeft = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewImgTitlebarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The whole smooth_ll layout is the touch target, so a tap anywhere in that row, not only on
    // its icon, calls onClickSmooth.
    viewSmoothLl = Utils.findRequiredView(source, R.id.smooth_ll, "method 'onClickSmooth'");
    viewSmoothLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmooth();
      }
    });
    viewStandardLl = Utils.findRequiredView(source, R.id.standard_ll, "method 'onClickStandard'");
    viewStandardLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStandard();
      }
    });
    // The HD row calls onClickHD, whose capitals differ from the other handlers. Renaming the
    // method in the activity breaks this line at compile time.
    viewHdLl = Utils.findRequiredView(source, R.id.hd_ll, "method 'onClickHD'");
    viewHdLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHD();
      }
    });
    viewSuperLl = Utils.findRequiredView(source, R.id.super_ll, "method 'onClickSuper'");
    viewSuperLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSuper();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQualityActivity target = this.target;
    // A null target means unbind already ran; it throws rather than nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgSmooth = null;
    target.imgStandard = null;
    target.imgHd = null;
    target.imgSuper = null;
    // Each listener is cleared before its view reference is dropped, so no view keeps a path back
    // to the activity.
    viewImgTitlebarLeft.setOnClickListener(null);
    viewImgTitlebarLeft = null;
    viewSmoothLl.setOnClickListener(null);
    viewSmoothLl = null;
    viewStandardLl.setOnClickListener(null);
    viewStandardLl = null;
    viewHdLl.setOnClickListener(null);
    viewHdLl = null;
    viewSuperLl.setOnClickListener(null);
    viewSuperLl = null;
  }
}
