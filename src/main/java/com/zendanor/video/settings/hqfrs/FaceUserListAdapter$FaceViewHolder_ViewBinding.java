/*
 * Butter Knife binding for one row holder of FaceUserListAdapter. The constructor looks up the
 * row's face image, name text, body layout and delete area inside the row view and stores them in
 * the holder's fields. No listeners are attached here, so unbind only nulls those four fields, and
 * a second unbind throws.
 */
package com.zendanor.video.settings.hqfrs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.zendanor.video.view.CircleImageView;

public class FaceUserListAdapter$FaceViewHolder_ViewBinding implements Unbinder {
  private FaceUserListAdapter.FaceViewHolder target;

  @UiThread
  public FaceUserListAdapter$FaceViewHolder_ViewBinding(FaceUserListAdapter.FaceViewHolder target, View source) {
    this.target = target;

    // The face image must be a CircleImageView in the layout, or the typed lookup throws
    // IllegalStateException naming iv_face.
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", CircleImageView.class);
    target.tv_faceName = Utils.findRequiredViewAsType(source, R.id.tv_faceuser_name, "field 'tv_faceName'", TextView.class);
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceUserListAdapter.FaceViewHolder target = this.target;
    // A null target shows that this holder's bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_face = null;
    target.tv_faceName = null;
    target.rl_body = null;
    target.ll_delete = null;
  }
}
