/*
 * Opened with a device id, it sends that device a GetNetInfo command and shows the returned IP
 * address, or a failure text, in one text view. The subscription is held so that onDestroy can
 * cancel a reply still pending. The back arrow is wired by ButterKnife through
 * NetInfoActivity_ViewBinding.
 */
package com.garviza.video.plugin.c314.setting.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the camera's network address, read from the camera, under a title bar with Back.
 */
public class NetInfoActivity extends BaseActivity {

    TextView infoView;

    private Subscription netInfoSubscription;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, NetInfoActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_info);
        // infoView is looked up by hand, and ButterKnife.bind only attaches the back click. bind
        // must follow setContentView because the binding searches the decor view.
        infoView = findViewById(R.id.tv_ip_address);
        ButterKnife.bind(this);
        String deviceId = getIntent().getStringExtra("device_id");
        // The device is fetched from DeviceCache by the extra's id. The reply is delivered on the
        // main thread because both outcomes write to the text view.
        netInfoSubscription = Velravik.get().getDeviceSdk().command()
                .getNetInfo(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetNetInfoRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> infoView.setText(getString(R.string.net_info_ip, response.getIpaddr())),
                        throwable -> infoView.setText(R.string.net_info_failed));
    }

    @Override
    protected void onDestroy() {
        if (netInfoSubscription != null) {
            netInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }
}
