/*
 * Wires EditFaceUrlActivity to its layout under a root view. It looks up the title, the recycler
 * and the delete row, and stores them in the activity's fields. Clicks on the delete row go to
 * showDeleteFaceView and clicks on the back arrow go to onClickBack. unbind reverses all of it and
 * may run only once.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class EditFaceUrlActivity_ViewBinding implements Unbinder {
  private EditFaceUrlActivity target;

  private View viewDelFaceUrl;

  private View viewBack;

  @UiThread
  public EditFaceUrlActivity_ViewBinding(EditFaceUrlActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; a
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFaceUrlActivity_ViewBinding(final EditFaceUrlActivity target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The delete row is also kept in this binding because unbind clears the activity's field
    // before it removes this view's listener.
    viewDelFaceUrl = Utils.findRequiredView(source, R.id.rl_del_face_url, "field 'mRlDelFaceUrl' and method 'showDeleteFaceView'");
    target.mRlDelFaceUrl = Utils.castView(viewDelFaceUrl, R.id.rl_del_face_url, "field 'mRlDelFaceUrl'", RelativeLayout.class);
    // Debounced, so a second click that arrives before the first has been handled is dropped.
    viewDelFaceUrl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteFaceView();
      }
    });
    viewBack = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClickBack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFaceUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.recyclerView = null;
    target.mRlDelFaceUrl = null;
    viewDelFaceUrl.setOnClickListener(null);
    viewDelFaceUrl = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
