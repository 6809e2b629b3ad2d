/*
 * Connects LocalRecordVideoActivity to its title bar and back button: the constructor stores the
 * views in the activity's fields and routes back clicks to onClickBack, and unbind undoes both.
 */
package com.zendanor.video.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class LocalRecordVideoActivity_ViewBinding implements Unbinder {
  private LocalRecordVideoActivity target;

  private View viewBtnBack;

  @UiThread
  public LocalRecordVideoActivity_ViewBinding(LocalRecordVideoActivity target) {
    // Without an explicit root, lookups search the window's decor view, which is the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalRecordVideoActivity_ViewBinding(final LocalRecordVideoActivity target, View source) {
    this.target = target;

    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBackBtn'", ImageView.class);
    // btn_back is looked up a second time as a plain view and kept here, so unbind can remove its
    // click listener.
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalRecordVideoActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitleBar = null;
    target.ivBackBtn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
