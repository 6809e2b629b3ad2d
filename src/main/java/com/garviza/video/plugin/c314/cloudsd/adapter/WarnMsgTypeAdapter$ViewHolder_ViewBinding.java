/*
 * Binds the five views of a message filter row into the holder's fields and clears them again in
 * unbind. Each lookup throws if its id is missing or the view has another type, and the quoted
 * text names the field in that error. After the first unbind target is null, so a second call
 * throws instead of clearing twice.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.zendanor.video.view.CircleImageView;

public class WarnMsgTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarnMsgTypeAdapter.ViewHolder target;

  @UiThread
  public WarnMsgTypeAdapter$ViewHolder_ViewBinding(WarnMsgTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgWarnMsgType = Utils.findRequiredViewAsType(source, R.id.img_warn_msg_type, "field 'imgWarnMsgType'", ImageView.class);
    target.tvWarnMsg = Utils.findRequiredViewAsType(source, R.id.tv_warn_msg_type, "field 'tvWarnMsg'", TextView.class);
    target.rlWarnMsg = Utils.findRequiredViewAsType(source, R.id.rl_warn_msg, "field 'rlWarnMsg'", RelativeLayout.class);
    target.rlBodyMsg = Utils.findRequiredViewAsType(source, R.id.rl_body_msg, "field 'rlBodyMsg'", RelativeLayout.class);
    // The face avatar is bound as a CircleImageView, so the row layout must use that type for this
    // id.
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnMsgTypeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWarnMsgType = null;
    target.tvWarnMsg = null;
    target.rlWarnMsg = null;
    target.rlBodyMsg = null;
    target.iv_face = null;
  }
}
