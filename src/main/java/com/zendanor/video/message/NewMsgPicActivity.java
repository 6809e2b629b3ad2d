/*
 * Shows a message picture screen for one device with the cloud_not_open_layout and the cloud state
 * text made visible, plus a button that opens the cloud order page. start passes the device id and
 * name as extras, and onCreate reads them after ButterKnife binds the views. onClickBuyCloud then
 * opens OrderDetailWebViewActivity for that id and name.
 */
package com.zendanor.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.util.ProductTypeMapper;

public class NewMsgPicActivity extends BaseActivity
{

    public NewMsgPicActivity()
    {
    }

    public static void start(Context context, String deviceId, String deviceName)
    {
        Intent intent = new Intent(context, NewMsgPicActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        context.startActivity(intent);
    }

    @OnClick(2131296393)
    void onClickBackBtn()
    {
        // The back button defers to onBackPressed rather than finish, so the default back handling
        // applies.
        onBackPressed();
    }

    @OnClick(2131296518)
    void onClickBuyCloud()
    {
        ServiceType type = ServiceType.ALL;
        // The service type and product types are fixed to IPCAM and IPC whatever the device is,
        // and deviceName is passed in the alias position.
        OrderDetailWebViewActivity.start(this, deviceId, ServiceType.IPCAM, deviceName, ProductTypeMapper.toProductTypes(DeviceType.IPC), false, 0);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_msg_pic);
        ButterKnife.bind(this);
        // Both extras are null if the activity was started without them, and they are passed on
        // unchecked to the order page.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        // Both views are made visible on every creation, with no check of any state.
        cloudNotOpenRl.setVisibility(View.VISIBLE);
        tvCloudState.setVisibility(View.VISIBLE);
    }

    public static final String deviceIdKey = "deviceId";
    public static final String deviceNameKey = "deviceName";
    public static final String deviceKey = "device";
    private String deviceId;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.rl_portrait_title_bar)
    View mRlTitleBar;
    @BindView(R.id.cloud_not_open_layout)
    LinearLayout cloudNotOpenRl;
    @BindView(R.id.tv_cloud_state)
    TextView tvCloudState;
    protected Device device;
    private String deviceName;

}
