/*
 * Finds the dialog's device list and its cancel and OK buttons under the given root view, and
 * stores all three in the dialog's fields. Taps on the buttons go to onClickCancel and onClickOk
 * through debouncing listeners. Each lookup is required and throws IllegalStateException when the
 * id is missing or the view has another type. unbind clears the fields and both listeners, and
 * calling it a second time throws.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class MultiChanelSameScreenDialog_ViewBinding implements Unbinder {
  private MultiChanelSameScreenDialog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public MultiChanelSameScreenDialog_ViewBinding(final MultiChanelSameScreenDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.velravik_info_dialog_cancel_btn, "field 'mCancel' and method 'onClickCancel'");
    target.mCancel = Utils.castView(view, R.id.velravik_info_dialog_cancel_btn, "field 'mCancel'", TextView.class);
    // The view is kept so unbind can remove its listener after the dialog's field is nulled.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_info_dialog_ok_btn, "field 'mOk' and method 'onClickOk'");
    target.mOk = Utils.castView(view, R.id.velravik_info_dialog_ok_btn, "field 'mOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChanelSameScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mCancel = null;
    target.mOk = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
