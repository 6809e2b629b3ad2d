/*
 * Binds the views of a CloudAndSdActivity from its layout into the activity's fields, and wires
 * the back and right buttons to the activity's click handlers through ButterKnife's debouncing
 * listener. The two-argument constructor does all the lookups. unbind clears the fields and
 * listeners, and it can run only once per binding: a second call finds no target and throws.
 */
package com.zendanor.video.cloud;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class CloudAndSdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CloudAndSdActivity target;

  /**
   * These two views are kept only so that unbind can remove the click listeners set on them.
   */
  private View viewBtnBack;
  private View viewBtnRight;

  @UiThread
  public CloudAndSdActivity_ViewBinding(CloudAndSdActivity target) {
    // The window's decor view is the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudAndSdActivity_ViewBinding(final CloudAndSdActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", RelativeLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.btnCloud = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnCloud'", ImageView.class);
    target.btnLeftFrag = Utils.findRequiredViewAsType(source, R.id.btn_left_frag, "field 'btnLeftFrag'", CheckBox.class);
    target.btnRightFrag = Utils.findRequiredViewAsType(source, R.id.btn_right_frag, "field 'btnRightFrag'", CheckBox.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_portrait_title_bar, "field 'mRlTitleBar'", View.class);
    target.mRlFragChange = Utils.findRequiredViewAsType(source, R.id.rl_frag_change, "field 'mRlFragChange'", View.class);
    // This is the same btn_back view as mBtnBack, fetched again as a plain View so that its
    // listener can be held and cleared.
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBackBtn'");
    // The debouncing listener drops rapid repeat clicks, so a double tap runs the handler once.
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
    viewBtnRight = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickCloud'");
    viewBtnRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAndSdActivity target = this.target;
    // A second unbind throws here, before it can touch view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBtnBack = null;
    target.btnCloud = null;
    target.btnLeftFrag = null;
    target.btnRightFrag = null;
    target.mRlTitleBar = null;
    target.mRlFragChange = null;
    // Listeners are removed before the references are dropped, so the buttons no longer hold a
    // path back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
