package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.rename.RenameView;
import com.zendanor.video.settings.rename.impl.RenameContract;
import com.zendanor.video.settings.rename.impl.RenamePresenter;

/**
 * Edits the device's name; the new name is sent once the host service is bound.
 */
public class DeviceNameActivity extends BaseActivity implements RenameView {
    private static final String KEY_DEVICE_ID = "deviceId";

    @BindView(R.id.edt_rename)
    EditText edtRename;

    RenameContract presenter;
    String devId;

    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceNameActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_name);
        ButterKnife.bind(this);
        devId = getIntent().getStringExtra(KEY_DEVICE_ID);
        presenter = new RenamePresenter(this);
        edtRename.setText(VelravikApplication.getInstance().getProductName());
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.img_clear)
    void onClickClear() {
        edtRename.setText("");
    }

    @OnClick(R.id.btn_save)
    void onClickSave() {
        if (TextUtils.isEmpty(edtRename.getText().toString().trim())) {
            return;
        }
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .bindService(this, "com.garviza.video.plugin", new DeviceNameCallback(this));
    }

    @Override
    public void onRenameSuccess(String alias) {
        runOnUiThread(new DeviceNameSaveRunnable(this, alias));
    }

    @Override
    public void onRenameFailed(String msg) {
        runOnUiThread(new DeviceNameToastRunnable(this, msg));
    }

    @Override
    public void onBindFailed() {
        onRenameFailed("");
    }
}
