/*
 * Settings screen showing the device name and position, with back, name, position and delete
 * actions. ButterKnife.bind in onCreate fills the @BindView fields and wires the @OnClick methods,
 * and onResume reloads the two displayed values from VelravikApplication. Loading and tip dialogs
 * go through CallDialog, and the delete row opens a CommonDialog2 confirmation.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.DeviceNameActivity;
import com.zendanor.video.settings.DevicePositionActivity;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

public class OfflineSettingActivity extends BaseActivity {
    @BindView(R.id.name_rl)
    RelativeLayout deviceNameRl;
    @BindView(R.id.tv_name_value)
    TextView deviceName;
    @BindView(R.id.position_rl)
    RelativeLayout devicePositionRl;
    @BindView(R.id.tv_position_value)
    TextView devicePosition;
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    /**
     * Holds the confirmation dialog from the latest onClickDelete; each tap creates a new one
     * instead of reusing it.
     */
    CommonDialog2 dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OfflineSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_setting);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initTitle then needs msgTitle bound.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in onCreate, so values changed while the screen
        // was paused are shown on return.
        deviceName.setText(VelravikApplication.getInstance().getProductName());
        devicePosition.setText(VelravikApplication.getInstance().getPackageId());
    }

    private void initTitle() {
        msgTitle.setText(R.string.set);
    }

    public void showTip(String content) {
        // Goes through runOnUiThread, so it can be called from any thread.
        runOnUiThread(new ShowTipTask(this, content));
    }

    public void dismissTip() {
        CallDialog dialog = CallDialog.getInstance();
        // A null instance means there is nothing to dismiss, so the call is skipped.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Runs directly, so it must be called on the UI thread; touches outside the dialog do not
     * close it.
     */
    public void onLoading() {
        CallDialog.create(this).show();
        CallDialog.getInstance().setCanceledOnTouchOutside(false);
    }

    public void hideLoading() {
        runOnUiThread(new HideLoadingTask(this));
    }

    public void bindPluginService() {
        // On other flavors this method does nothing.
        if (VelravikApplication.isHuaweiFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .bindService(BaseApplication.appContext,
                            "com.garviza.video.plugin", new BindServiceCallback(this));
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.name_rl)
    void onClickName() {
        DeviceNameActivity.launch(this, VelravikApplication.getInstance().getUserId2());
    }

    @OnClick(R.id.position_rl)
    void onClickPosition() {
        DevicePositionActivity.launch(this);
    }

    @OnClick(R.id.cancel_bind_rl)
    void onClickDelete() {
        // The listener is given this activity so it can act on the chosen button.
        dialog = CommonDialog2.create(this)
                .setTitleText(R.string.confirm_delete)
                .setListener(new OfflineDeleteDialogListener(this));
        dialog.show();
    }
}
