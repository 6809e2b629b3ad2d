/*
 * Binds EditFaceNameActivity2's views and click handlers in the constructor and clears them in
 * unbind. Three text views and a RecyclerView are assigned to the activity's fields. Four views
 * get debounced click handlers that call the activity's methods, and the binding keeps those four
 * views so unbind can remove their listeners. Each required lookup throws if the id is missing
 * from the layout.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class EditFaceNameActivity2_ViewBinding implements Unbinder {
  private EditFaceNameActivity2 target;

  private View viewEditFacePic;

  private View viewDelFace;

  private View viewStartBtn;

  private View viewBack;

  @UiThread
  public EditFaceNameActivity2_ViewBinding(EditFaceNameActivity2 target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFaceNameActivity2_ViewBinding(final EditFaceNameActivity2 target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtUserFaceName = Utils.findRequiredViewAsType(source, R.id.txt_user_face_name, "field 'txtUserFaceName'", TextView.class);
    // The edit-picture view is both a field and a click target, so it is looked up once and then
    // cast to TextView.
    viewEditFacePic = Utils.findRequiredView(source, R.id.tv_edit_face_pic, "field 'tvEditFacePic' and method 'editUserFaceName'");
    target.tvEditFacePic = Utils.castView(viewEditFacePic, R.id.tv_edit_face_pic, "field 'tvEditFacePic'", TextView.class);
    viewEditFacePic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserFaceName();
      }
    });
    viewDelFace = Utils.findRequiredView(source, R.id.txt_del_face, "field 'txtDelFace' and method 'showDeleteFaceView'");
    target.txtDelFace = Utils.castView(viewDelFace, R.id.txt_del_face, "field 'txtDelFace'", TextView.class);
    viewDelFace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteFaceView();
      }
    });
    // The title-bar start button and the back icon are click targets only, with no field in the
    // activity.
    viewStartBtn = Utils.findRequiredView(source, R.id.tv_titlebar_startbtn, "method 'onClickEdit'");
    viewStartBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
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
    EditFaceNameActivity2 target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.recyclerView = null;
    target.txtUserFaceName = null;
    target.tvEditFacePic = null;
    target.txtDelFace = null;
    // Each listener is removed and each view dropped, so the binding holds no views after unbind.
    viewEditFacePic.setOnClickListener(null);
    viewEditFacePic = null;
    viewDelFace.setOnClickListener(null);
    viewDelFace = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
