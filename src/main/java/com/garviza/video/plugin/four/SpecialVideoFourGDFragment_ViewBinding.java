/*
 * Binds the four-screen fragment's views: the constructor looks up each required view by id, casts
 * it into the fragment's field, and attaches debounced click listeners for five views that call
 * the fragment's handler methods. It keeps those five views so that unbind can detach their
 * listeners, clear every bound field, and then let the base class unbind.
 */
package com.garviza.video.plugin.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.zendanor.video.device.videotype.BaseVideoFragment_ViewBinding;

public class SpecialVideoFourGDFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  private SpecialVideoFourGDFragment target;

  private View viewMobilePlay;

  private View viewOpenList;

  private View viewCloseList;

  private View viewAutoUseMobile;

  private View viewLandBack;

  @UiThread
  public SpecialVideoFourGDFragment_ViewBinding(SpecialVideoFourGDFragment target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    // A required lookup throws when the layout lacks the id, naming the field in its message.
    target.fragmentRl = Utils.findRequiredViewAsType(source, R.id.fragment_special_video_rl, "field 'fragmentRl'", RelativeLayout.class);
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
    target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
    // This one variable is reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_open_list, "field 'OpenDeviceList' and method 'onClickOpenDeviceList'");
    target.OpenDeviceList = Utils.castView(view, R.id.btn_open_list, "field 'OpenDeviceList'", ImageView.class);
    viewOpenList = view;
    // The debounced listener filters out rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenDeviceList();
      }
    });
    target.DeviceListLayout = Utils.findRequiredViewAsType(source, R.id.device_list_layout, "field 'DeviceListLayout'", RelativeLayout.class);
    target.DeviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'DeviceListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_list, "field 'closeIv' and method 'onClickCloseDeviceList'");
    target.closeIv = Utils.castView(view, R.id.btn_close_list, "field 'closeIv'", ImageView.class);
    viewCloseList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDeviceList();
      }
    });
    target.layout_mobile_play_control = Utils.findRequiredViewAsType(source, R.id.layout_mobile_play_control, "field 'layout_mobile_play_control'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mobile_play_rl, "field 'mobile_play_rl' and method 'onClickPlaybyMobile'");
    target.mobile_play_rl = Utils.castView(view, R.id.mobile_play_rl, "field 'mobile_play_rl'", RelativeLayout.class);
    viewMobilePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlaybyMobile();
      }
    });
    target.iv_item_auto = Utils.findRequiredViewAsType(source, R.id.iv_item_auto, "field 'iv_item_auto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_item_auto_rl, "field 'iv_item_auto_rl' and method 'onClickAotuUseMobile'");
    target.iv_item_auto_rl = Utils.castView(view, R.id.iv_item_auto_rl, "field 'iv_item_auto_rl'", RelativeLayout.class);
    viewAutoUseMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAotuUseMobile();
      }
    });
    // The back button is only wired to its handler and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
    viewLandBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialVideoFourGDFragment target = this.target;
    // Calling unbind twice fails here instead of clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRl = null;
    target.tvLandTitle = null;
    target.LSTrafficTv = null;
    target.OpenDeviceList = null;
    target.DeviceListLayout = null;
    target.DeviceListRecyclerView = null;
    target.closeIv = null;
    target.layout_mobile_play_control = null;
    target.mobile_play_rl = null;
    target.iv_item_auto = null;
    target.iv_item_auto_rl = null;

    // The listeners are detached so the views no longer reference the fragment through their
    // handlers.
    viewOpenList.setOnClickListener(null);
    viewOpenList = null;
    viewCloseList.setOnClickListener(null);
    viewCloseList = null;
    viewMobilePlay.setOnClickListener(null);
    viewMobilePlay = null;
    viewAutoUseMobile.setOnClickListener(null);
    viewAutoUseMobile = null;
    viewLandBack.setOnClickListener(null);
    viewLandBack = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
