/*
 * Shows details of one camera device, identified by the ID passed through start: owner, device ID,
 * serial number, product type, producer and firmware version. onCreate binds the views, wraps the
 * producer, product type and firmware sections in LoadingStateController2 objects and creates the
 * presenter with this activity as its view. onResume looks the device up in DeviceCache and asks
 * the presenter for product, firmware and SN data. The presenter's results come back through the
 * DeviceInfoView methods, which fill text views and move each section to loaded or failed.
 */
package com.zendanor.video.settings.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController2;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.product.model.DeviceInfoModel;
import com.zendanor.video.settings.product.presenter.ProductPresenterImpl;

public class DeviceInfoActivity extends BaseActivity implements DeviceInfoContract.DeviceInfoView {
    DeviceInfoContract.DeviceInfoPresenter presenter;
    @BindView(R.id.velravik_setting_iot_product_sn_rl)
    RelativeLayout SnProduct;
    @BindView(R.id.velravik_setting_iot_product_sn)
    TextView SnTv;

    @BindView(R.id.product_producer_reload)
    TextView productProduceReload;
    @BindView(R.id.product_producer_progress)
    HMLoadingAnimView productProduceBar;

    @BindView(R.id.firmware_reload)
    TextView firmwareReload;
    @BindView(R.id.firmware_version_progress)
    HMLoadingAnimView firmwareBar;
    // section states: 0 loading, 1 loaded, 2 failed
    private LoadingStateController2 producerState, firmwareState, productTypeState;


    @BindView(R.id.tv_firmware_version)
    TextView tvFirmwareVersion;

    @BindView(R.id.velravik_setting_iot_product_deviceid)
    TextView deviceIdTv;


    @BindView(R.id.velravik_setting_iot_product_product_type)
    TextView productTypeTv;
    @BindView(R.id.product_type_reload)
    TextView productTypeReload;
    @BindView(R.id.product_type_progress)
    HMLoadingAnimView productTypeBar;

    @BindView(R.id.velravik_setting_iot_product_producer)
    TextView producerTv;

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;


    @BindView(R.id.velravik_setting_iot_product_owner_tv)
    TextView ownerTv;

    @BindView(R.id.tv_sdk_version)
    TextView tvSDKVersion;

    @BindView(R.id.tv_macaddress)
    TextView tvMac;

    /**
     * Refreshed from DeviceCache on every onResume; null means the cache had no entry for
     * deviceId, and the reload handlers then do nothing.
     */
    private Device device;
    public static final String EXTRA_DEVICE_ID = "KEY_DEVICE_ID";
    private String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, DeviceInfoActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private void initViews() {
        titleTv.setText(R.string.dev_info);
        // The producer section is marked loaded up front; showProducer later only sets its text
        // and never changes this state.
        producerState.setState(producerState, 1);
        if (VelravikApplication.isLiteBuild()) {
            findViewById(R.id.mac_info_layout).setVisibility(View.GONE);
            findViewById(R.id.sdk_info_layout).setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.com_include_register_bar_back_fl)
    void onClickBack() {
        finish();
    }


    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so deviceId can be null from
            // here on.
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device_info);
        // Must run before the controllers below are built, because they take bound views that are
        // null until bind; initViews also needs producerState, so it comes after them.
        ButterKnife.bind(this);
        producerState = new LoadingStateController2(productProduceBar, producerTv, productProduceReload);
        productTypeState = new LoadingStateController2(productTypeBar, productTypeTv, productTypeReload);
        firmwareState = new LoadingStateController2(firmwareBar, tvFirmwareVersion, firmwareReload);
        readDeviceId();
        initViews();
        // The presenter receives this activity as its view; no loading starts here, that is left
        // to onResume.
        presenter = new ProductPresenterImpl(new DeviceInfoModel(), this);

    }


    @OnClick(R.id.firmware_reload)
    void onFirmwareReload() {
        // While device is null the press is ignored, and the section keeps the failed state that
        // onResume gave it.
        if (device != null) {
            presenter.loadFirmware(deviceId);
            firmwareState.setState(firmwareState, 0);
        }
    }

    @OnClick(R.id.product_type_reload)
    void onProduceTypeReload() {
        if (device != null) {
            // The product type and producer buttons both trigger loadProduct.
            presenter.loadProduct(deviceId);
            productTypeState.setState(productTypeState, 0);
        }
    }

    @OnClick(R.id.product_producer_reload)
    void onProduceReload() {
        if (device != null) {
            presenter.loadProduct(deviceId);
            producerState.setState(productTypeState, 0);
        }
    }


    @Override
    public void showProducer(String producer) {
        // OEM builds ignore the producer argument and show the fixed manufacturer_company string.
        if (VelravikApplication.isOemBuild()) {
            producerTv.setText(getResources().getString(R.string.manufacturer_company));
        } else {
            producerTv.setText(producer);
        }
    }

    @Override
    public void showFirmwareVersion(String version) {
        Log.i("DeviceInfoActivity", "onFirmwaveInfo deviceRomCurVer: " + version);
        tvFirmwareVersion.setText(getString(R.string.cur_rom_ver, version));
        firmwareState.setState(firmwareState, 1);
    }

    @Override
    public void showDeviceId(String deviceId) {
        deviceIdTv.setText(deviceId);
    }

    @Override
    public void showProductTypeError() {
        productTypeState.setState(productTypeState, 2);
    }

    @Override
    public void showFirmwareError() {
        firmwareState.setState(firmwareState, 2);
    }

    @Override
    public void clearOwner(String owner) {
    }

    @Override
    public void hideSection(String alias) {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * The camera's IP address, from the network info that loadSn requests.
     */
    @Override
    public void showIpAddress(String ipAddress) {
        ((TextView) findViewById(R.id.tv_ip_address)).setText(getString(R.string.net_info_ip, ipAddress));
    }


    @Override
    public void showProductType(String productType) {
        productTypeTv.setText(productType);
        productTypeState.setState(productTypeState, 1);
    }

    @Override
    public void showSn(String sn) {
        LogUtil.e("lll", "sn :" + sn);
        // The SN row is hidden when the SN is empty or equals the device ID, so one value is not
        // shown twice; for example deviceId "A1" with sn "A1" hides it, while the text below is
        // still set.
        if (sn.isEmpty() || sn.equals(deviceId)) {
            SnProduct.setVisibility(View.GONE);
            SnTv.setVisibility(View.GONE);
        } else {
            SnProduct.setVisibility(View.VISIBLE);
            SnTv.setVisibility(View.VISIBLE);
        }

        SnTv.setText(sn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        device = DeviceCache.getInstance().getDevice(deviceId);
        // Without a cached device nothing is requested, and product type and firmware show as
        // failed.
        if (device == null) {
            productTypeState.setState(productTypeState, 2);
            firmwareState.setState(firmwareState, 2);
            return;
        }

        // OEM builds show the owner alias for shared devices and the app's serial number
        // otherwise; other builds show the serial number to the owner role and the alias to anyone
        // else, so a non-OEM guest sees the owner's alias.
        if (VelravikApplication.isOemBuild()) {
            ownerTv.setText(ProductFeature.get().isShareDevice() ? device.getOwnerAlias() : VelravikApplication.getInstance().getSerialNumber());
        } else {
            ownerTv.setText(VelravikApplication.getInstance().isOwnerRole() ? VelravikApplication.getInstance().getSerialNumber() : device.getOwnerAlias());
        }
        LogUtil.e("lll", "sn :" + device.getSn());
        presenter.loadProduct(deviceId);
        presenter.loadFirmware(deviceId);
        // A device whose online type is null still counts as not offline, because the test is
        // OFFLINE.equals on the type.
        if (device != null && !OnlineType.OFFLINE.equals(device.getOnlineType())) {
            presenter.loadSn(deviceId);
        } else {
            clearOwner("");
        }
        if (VelravikApplication.isOemBuild()) {
            tvMac.setText(VelravikApplication.getInstance().getAppName());
        }
        tvSDKVersion.setText(VelravikApplication.getInstance().getLastError());
    }

}
