/*
 * Screen that shows a device's name and room, opens dialogs to change them, and links to the
 * device information and network pages. onCreate fills both rows from values cached in
 * VelravikApplication, then binds the host service with GeneralSettingCallback.
 * GeneralSettingPresenter sends requests to the host and writes the answers back into these rows
 * and fields. The name dialog reports to DeviceNameInputListener and the room dialog to
 * GeneralSettingRenameListener.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.net.NetInfoActivity;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.product.DeviceInfoActivity;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.PositionDialog;
import com.zendanor.video.util.ToastUtil;

/**
 * General settings of one device: its name and room in the host, and the device and network
 * information pages. Names are read from the host once the plugin service is bound.
 */
public class GeneralSettingActivity extends BaseActivity {
    /**
     * Log tag, also used by GeneralSettingPresenter.
     */
    static final String TAG = "GeneralSettingActivity";

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.general_setting_name_item)
    NormalSettingItem mRenameItem;
    @BindView(R.id.general_setting_position_item)
    NormalSettingItem mPositionItem;

    /**
     * Read from the "device_id" extra that start() puts, then passed on unchanged to the info and
     * network pages.
     */
    String deviceId;
    /**
     * The name that the rename dialog compares a new input with.
     */
    String deviceName;
    /**
     * Product name cached by the application at creation, also used as the first value of
     * deviceName.
     */
    String productName;
    /**
     * The room sent to the host, shown once the host accepts it.
     */
    String pendingProductName;

    GeneralSettingPresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, GeneralSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_general);
        // Must run before any bound field is used, since title and both items are null until then.
        ButterKnife.bind(this);
        title.setText(R.string.setting2_general_setting);
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new GeneralSettingPresenter(this);
        // The rows show cached values at once, before the host has answered.
        productName = VelravikApplication.getInstance().getProductName();
        deviceName = productName;
        mRenameItem.setStatusText(productName);
        // The room row shows the application's package id, which GeneralSettingPresenter
        // overwrites with each room the host returns or accepts.
        mPositionItem.setStatusText(VelravikApplication.getInstance().getPackageId());
        // The callback receives this activity so it can act once the plugin service is connected.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .bindService(this, "com.garviza.video.plugin", new GeneralSettingCallback(this));
    }

    /**
     * Length of a name as the 32-character limit counts it.
     */
    int getNameLength(String name) {
        // String.length counts UTF-16 units, so a character outside the basic plane, such as most
        // emoji, counts as 2.
        return name.length();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.general_setting_name_item)
    void onClickName() {
        // Re-read on every tap, so the dialog starts from the latest name the application holds
        // rather than the one from onCreate.
        deviceName = VelravikApplication.getInstance().getProductName();
        EditDialog editDialog = EditDialog.create(this);
        editDialog.setTitleText(getString(R.string.device_setting_naming));
        editDialog.setGravityAndName(Gravity.BOTTOM, deviceName);
        editDialog.show();
        // The listener is attached after show(). Input handling goes to DeviceNameInputListener.
        editDialog.setListener(new DeviceNameInputListener(this));
    }

    /**
     * The room list comes from the host; without it no dialog opens.
     */
    @OnClick(R.id.general_setting_position_item)
    void onClickPosition() {
        String[] roomNames = VelravikApplication.getInstance().getRoomNames();
        if (roomNames == null) {
            ToastUtil.showToast(this, R.string.setting_room_list_null);
            return;
        }
        PositionDialog positionDialog = PositionDialog.create(this);
        positionDialog.setTitleText(getString(R.string.position));
        // Marks the room the application holds now, which the presenter may have changed since
        // onCreate.
        positionDialog.setCurrentPosition(VelravikApplication.getInstance().getPackageId());
        positionDialog.setPositions(roomNames);
        positionDialog.show();
        positionDialog.setListener(new GeneralSettingRenameListener(this));
    }

    @OnClick(R.id.general_setting_device_info_item)
    void onClickDeviceInfo() {
        DeviceInfoActivity.start(this, deviceId);
    }

    @OnClick(R.id.general_setting_network_item)
    void onClickDeviceNetwork() {
        NetInfoActivity.start(this, deviceId);
    }
}
