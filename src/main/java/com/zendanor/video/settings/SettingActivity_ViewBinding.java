/*
 * Binds SettingActivity's views by hand in the form ButterKnife generates: the constructor looks
 * up six label and layout views into the activity's fields and attaches a debounced click listener
 * to fifteen clickable views, each calling one activity method. Every lookup is required, so a
 * missing id or wrong type fails at bind time. ButterKnife.bind finds this class by its name.
 * unbind reverses all of it once, clearing the activity fields, detaching the listeners and
 * dropping the view references; a second call throws.
 */
package com.zendanor.video.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the activity has no field for
   * these.
   */
  private View viewDelete;

  private View viewBack;

  private View viewName;

  private View viewPosition;

  private View viewDevInfo;

  private View viewSecurity;

  private View viewConfig;

  private View viewFrame;

  private View viewCloud;

  private View viewFaceDect;

  private View viewLocalFile;

  private View viewTermService;

  private View viewPrivacy;

  private View viewAbout;

  private View viewDenyService;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // target is final so the anonymous listeners can capture it; they call the activity directly,
    // not through this.target.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is another type; the quoted text only feeds that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tv_security_value, "field 'tvSecurity'", TextView.class);
    target.tvDevName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvDevName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'tvPosition'", TextView.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud_value, "field 'tvCloud'", TextView.class);
    target.remoteRl = Utils.findRequiredViewAsType(source, R.id.ir_romote_rl, "field 'remoteRl'", RelativeLayout.class);
    // Click-only views are found without a cast; the quoted method name appears only in the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickDelete'");
    viewDelete = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap on delete calls onClickDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The same find, store and listen steps repeat for every row; adding a row needs a field here,
    // a listener block and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onClickName'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.position_rl, "method 'onClickPosition'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_info_rl, "method 'onClickDevInfo'");
    viewDevInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.security_rl, "method 'onClickSecurity'");
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_config_rl, "method 'onClickConfig'");
    viewConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_frame_rl, "method 'onClickFrame'");
    viewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrame();
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_rl, "method 'onClickCloud'");
    viewCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_dect_rl, "method 'onClickFaceDect'");
    viewFaceDect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFaceDect();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_file_rl, "method 'onClickLocalFile'");
    viewLocalFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_service_rl, "method 'onClickTermService'");
    viewTermService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rl, "method 'onClickPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rl, "method 'onClickAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.deny_term_service_rl, "method 'onClickDenyService'");
    viewDenyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDenyService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's view fields can still
    // be cleared below.
    SettingActivity target = this.target;
    // target is null only after a completed unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity view fields are nulled so the activity no longer holds views after unbinding.
    target.tvTitle = null;
    target.tvSecurity = null;
    target.tvDevName = null;
    target.tvPosition = null;
    target.tvCloud = null;
    target.remoteRl = null;

    // Each listener is detached before its reference is dropped, because every anonymous listener
    // holds the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewDevInfo.setOnClickListener(null);
    viewDevInfo = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
    viewFrame.setOnClickListener(null);
    viewFrame = null;
    viewCloud.setOnClickListener(null);
    viewCloud = null;
    viewFaceDect.setOnClickListener(null);
    viewFaceDect = null;
    viewLocalFile.setOnClickListener(null);
    viewLocalFile = null;
    viewTermService.setOnClickListener(null);
    viewTermService = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewDenyService.setOnClickListener(null);
    viewDenyService = null;
  }
}
