/*
 * Butter Knife binding for DeviceInfoActivity. The constructor stores sixteen views from the
 * layout in the activity's fields. These cover the serial number, firmware version, product type,
 * producer, device id, owner, SDK version, MAC address and title, plus the reload texts and
 * loading animations for three of those values. It then makes the back frame call onClickBack, and
 * the three reload texts call onFirmwareReload, onProduceTypeReload and onProduceReload, all
 * through debounced listeners. unbind nulls all sixteen fields, detaches the four listeners and
 * throws if called twice.
 */
package com.zendanor.video.settings.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. Three of them are the same
   * views the activity also holds as firmwareReload, productTypeReload and productProduceReload.
   */
  private View viewComIncludeRegisterBarBackFl;
  private View viewFirmwareReload;
  private View viewProductTypeReload;
  private View viewProductProducerReload;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    // SnProduct is the whole serial-number row, typed RelativeLayout, and is kept apart from SnTv,
    // which holds the text.
    target.SnProduct = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_sn_rl, "field 'SnProduct'", RelativeLayout.class);
    target.SnTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_sn, "field 'SnTv'", TextView.class);
    // Each reloadable value has a text, a reload TextView and an HMLoadingAnimView. A missing or
    // wrongly typed id throws IllegalStateException naming the field, and the later lookups never
    // run.
    target.productProduceReload = Utils.findRequiredViewAsType(source, R.id.product_producer_reload, "field 'productProduceReload'", TextView.class);
    target.productProduceBar = Utils.findRequiredViewAsType(source, R.id.product_producer_progress, "field 'productProduceBar'", HMLoadingAnimView.class);
    // This looks up firmware_reload as a typed field; the line further down looks up the same id
    // again as the click target, and both resolve to one view.
    target.firmwareReload = Utils.findRequiredViewAsType(source, R.id.firmware_reload, "field 'firmwareReload'", TextView.class);
    target.firmwareBar = Utils.findRequiredViewAsType(source, R.id.firmware_version_progress, "field 'firmwareBar'", HMLoadingAnimView.class);
    target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tvFirmwareVersion'", TextView.class);
    target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'", TextView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_product_type, "field 'productTypeTv'", TextView.class);
    target.productTypeReload = Utils.findRequiredViewAsType(source, R.id.product_type_reload, "field 'productTypeReload'", TextView.class);
    target.productTypeBar = Utils.findRequiredViewAsType(source, R.id.product_type_progress, "field 'productTypeBar'", HMLoadingAnimView.class);
    target.producerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_producer, "field 'producerTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.ownerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'", TextView.class);
    target.tvSDKVersion = Utils.findRequiredViewAsType(source, R.id.tv_sdk_version, "field 'tvSDKVersion'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_macaddress, "field 'tvMac'", TextView.class);
    // The back target is a frame with its own id, com_include_register_bar_back_fl, not the title
    // bar image that other settings screens use.
    viewComIncludeRegisterBarBackFl = Utils.findRequiredView(source, R.id.com_include_register_bar_back_fl, "method 'onClickBack'");
    viewComIncludeRegisterBarBackFl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // This is the same view as target.firmwareReload; a tap there runs onFirmwareReload once it
    // passes the debouncing filter.
    viewFirmwareReload = Utils.findRequiredView(source, R.id.firmware_reload, "method 'onFirmwareReload'");
    viewFirmwareReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirmwareReload();
      }
    });
    // product_type_reload maps to onProduceTypeReload, and product_producer_reload below maps to
    // onProduceReload. The handler names differ from the field names, so match them by id when
    // changing either.
    viewProductTypeReload = Utils.findRequiredView(source, R.id.product_type_reload, "method 'onProduceTypeReload'");
    viewProductTypeReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProduceTypeReload();
      }
    });
    viewProductProducerReload = Utils.findRequiredView(source, R.id.product_producer_reload, "method 'onProduceReload'");
    viewProductProducerReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProduceReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A null target means the bindings were already cleared; this throws before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SnProduct = null;
    target.SnTv = null;
    target.productProduceReload = null;
    target.productProduceBar = null;
    target.firmwareReload = null;
    target.firmwareBar = null;
    target.tvFirmwareVersion = null;
    target.deviceIdTv = null;
    target.productTypeTv = null;
    target.productTypeReload = null;
    target.productTypeBar = null;
    target.producerTv = null;
    target.titleTv = null;
    target.ownerTv = null;
    target.tvSDKVersion = null;
    target.tvMac = null;
    // The activity fields for the reload views were nulled above, but the views keep their
    // listeners until these lines clear them. Each listener is removed before its reference is
    // dropped.
    viewComIncludeRegisterBarBackFl.setOnClickListener(null);
    viewComIncludeRegisterBarBackFl = null;
    viewFirmwareReload.setOnClickListener(null);
    viewFirmwareReload = null;
    viewProductTypeReload.setOnClickListener(null);
    viewProductTypeReload = null;
    viewProductProducerReload.setOnClickListener(null);
    viewProductProducerReload = null;
  }
}
