/*
 * Wires VideoFlipActivity's views and click handlers. The constructor looks up each required view
 * under a source root, assigns the activity's fields, and attaches one debounced listener class
 * per clickable area. unbind reverses this by clearing the fields and detaching each listener. It
 * can run only once per binding.
 */
package com.zendanor.video.settings.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class VideoFlipActivity_ViewBinding implements Unbinder {
  private VideoFlipActivity target;

  private View uprightView;
  private View horizontalView;
  private View verticalView;
  private View rotateView;
  private View leftBackView;

  @UiThread
  public VideoFlipActivity_ViewBinding(VideoFlipActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFlipActivity_ViewBinding(final VideoFlipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.imgUpright = Utils.findRequiredViewAsType(source, R.id.img_upright, "field 'imgUpright'", ImageView.class);
    target.imgHorizontal = Utils.findRequiredViewAsType(source, R.id.img_horizontal, "field 'imgHorizontal'", ImageView.class);
    target.imgVertical = Utils.findRequiredViewAsType(source, R.id.img_vertical, "field 'imgVertical'", ImageView.class);
    target.imgRotate = Utils.findRequiredViewAsType(source, R.id.img_rotate_180, "field 'imgRotate'", ImageView.class);
    // Each click view is kept in a field so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.upright_rl, "method 'onClickUpright'");
    uprightView = view;
    // The listener receives both this binding and the target. When clicked, it calls the matching
    // handler method on the activity.
    view.setOnClickListener(new UprightClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.horizontal_rl, "method 'onClickHorizontal'");
    horizontalView = view;
    view.setOnClickListener(new HorizontalClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.vertical_rl, "method 'onClickVertical'");
    verticalView = view;
    view.setOnClickListener(new VerticalClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.rotate_180_rl, "method 'onClickRatate'");
    rotateView = view;
    view.setOnClickListener(new RotateClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    leftBackView = view;
    view.setOnClickListener(new BackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFlipActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call to unbind.
    this.target = null;

    target.titleTv = null;
    target.imgUpright = null;
    target.imgHorizontal = null;
    target.imgVertical = null;
    target.imgRotate = null;

    // Detaching each listener stops clicks from reaching the activity after unbinding.
    uprightView.setOnClickListener(null);
    uprightView = null;
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
