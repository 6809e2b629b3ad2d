/*
 * Butter Knife binding for HqFrsActivity. The constructor stores the face recognition switch, a
 * status layout, the empty-list text and the swipe-menu face list in the activity. It also makes
 * the back image call onClickBack through a debounced listener. Only the back view is kept here,
 * because it is the one view with a listener for unbind to remove.
 */
package com.zendanor.video.settings.hqfrs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HqFrsActivity_ViewBinding implements Unbinder {
  private HqFrsActivity target;

  private View viewBackIv;

  @UiThread
  public HqFrsActivity_ViewBinding(HqFrsActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HqFrsActivity_ViewBinding(final HqFrsActivity target, View source) {
    this.target = target;

    // This binding attaches no change listener to the switch; only the back view gets a click
    // handler here.
    target.hqStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_hq_stb, "field 'hqStb'", Switch.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_hqfrs_status, "field 'linearLayout'", LinearLayout.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    // The list must be a SwipeMenuRecyclerView in the layout, or the typed lookup throws
    // IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_faceuser, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    viewBackIv = Utils.findRequiredView(source, R.id.back_iv, "method 'onClickBack'");
    viewBackIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HqFrsActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hqStb = null;
    target.linearLayout = null;
    target.mEmpty_view = null;
    target.mRecyclerView = null;
    // Clears the back listener, the only one this binding set.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
