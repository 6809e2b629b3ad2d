/*
 * Shows picture, night and volume settings for one device taken from the "device_id" extra and the
 * device cache. onCreate binds views and builds the presenters; onResume issues the IR-night, flip
 * and volume queries. Results come back through the view callbacks, which update labels, the flip
 * switch and the volume text. Volume is edited in a VolumeDialog, opened only after a successful
 * load. On a failed set the shown value goes back to savedVolume. A device missing from the cache
 * skips all queries and leaves the flip row in state 2.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenter;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenterImpl;
import com.garviza.video.plugin.c314.setting.volume.VolumeView;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.IRNightActivity;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.settings.configure.presenter.IrNightPresenter;
import com.zendanor.video.settings.configure.presenter.IrNightPresenterImpl;
import com.zendanor.video.settings.configure.motiontrack.IrNightView;
import com.zendanor.video.settings.frame.presenter.FlipPresenter;
import com.zendanor.video.settings.frame.view.FlipView;
import com.zendanor.video.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class PicNightVolActivity extends BaseActivity implements IrNightView, FlipView, VolumeView {
    static final String TAG = "PicNightVolActivity";
    String deviceId;
    Device device;

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.toggle_flip)
    SwitchButton flipToggle;
    @BindView(R.id.progress_flip)
    HMLoadingAnimView flipProgressBar;
    @BindView(R.id.dev_flip_reload)
    TextView flipReload;
    @BindView(R.id.dev_volume_rl)
    RelativeLayout rlDeviceVolume;
    @BindView(R.id.dev_volume_text)
    TextView tvDeviceVolume;
    @BindView(R.id.dev_volume_progress)
    HMLoadingAnimView deviceVolumeProgress;
    @BindView(R.id.dev_volume_reload)
    TextView tvDeviceVolumeReload;
    @BindView(R.id.tv_ir_value)
    TextView tvIRvalue;

    /**
     * Null until the first IR-night result; onClickIRnight then falls back to EMPTY.
     */
    private IrNightState irNightValue;

    FlipPresenter flipPresenter;
    LoadingStateController flipStateView;
    private FlipType flipType;

    /**
     * Despite its name this is the IR-night presenter; it serves the getIRState query.
     */
    private IrNightPresenter volumePresenter;
    /**
     * Value restored into volumeValue and the label when setting the volume fails.
     */
    int savedVolume = 100;
    int volumeValue = 100;
    /**
     * Gates onClickDeviceVolume so the dialog never opens on an unloaded value.
     */
    private boolean volumeLoaded = false;
    VolumePresenter volumeLoader;
    VolumeDialog volumeDialog;

    /**
     * Must run after ButterKnife.bind: LoadingStateController is handed the bound flip views and
     * would get nulls otherwise.
     */
    private void initDevice() {
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        volumePresenter = new IrNightPresenterImpl(this);
        flipPresenter = new FlipPresenter(this);
        flipStateView = new LoadingStateController(flipProgressBar, flipToggle, flipReload);
    }

    private void showDeviceVolume() {
        msgTitle.setText(R.string.picture_night_volume);
        if (device != null) {
            device.getRomInfo();
        }
        rlDeviceVolume.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pic_night_vol);
        ButterKnife.bind(this);
        initDevice();
        showDeviceVolume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (device == null) {
            // Skips all three queries, so volumeLoader stays null and the volume reload click does
            // nothing until a resume with a cached device.
            flipStateView.applyState(flipStateView, 2);
            return;
        }
        volumePresenter.getIRState(deviceId);
        flipPresenter.queryFlip(device);
        // A new volume loader is made on each resume and replaces the previous one.
        volumeLoader = new VolumePresenterImpl(this);
        volumeLoader.getVolume(deviceId, 1);

    }

    @Override
    public void onIrNightLoaded(IrNightState value) {
        this.irNightValue = value;
        // Any state other than ON or OFF, EMPTY included, is shown as auto.
        if (value == IrNightState.ON) {
            tvIRvalue.setText(R.string.on);
        } else if (value == IrNightState.OFF) {
            tvIRvalue.setText(R.string.off);
        } else {
            tvIRvalue.setText(R.string.auto);
        }
    }

    @OnClick(R.id.dev_flip_reload)
    void reloadFlip() {
        if (device != null) {
            flipPresenter.queryFlip(device);
            flipStateView.applyState(flipStateView, 0);
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void back() {
        onBackPressed();
    }


    @Override
    public void onIrNightSet(IrNightState value) {
    }

    @Override
    public void onFlipSetSuccess() {
    }

    @Override
    public void onFlipLoaded(FlipType value) {
        this.flipType = value;
        // The listener is detached while the toggle is set from the device value, so the change
        // doesn't reach PicNightFlipSwitchListener. Flip types other than UPRIGHT and TURN180
        // leave the toggle as it was.
        flipToggle.setOnCheckedChangeListener(null);
        flipStateView.applyState(flipStateView, 1);
        if (value == FlipType.UPRIGHT) {
            flipToggle.setChecked(false);
        } else if (value == FlipType.TURN180) {
            flipToggle.setChecked(true);
        }
        flipToggle.setOnCheckedChangeListener(new PicNightFlipSwitchListener(this));
    }

    /**
     * Example: the exact set_flip_fail text only marks the flip row FAILED. A message containing
     * "get=" is dropped silently. One containing "3001" gives the timeout toast. Anything else
     * gives the generic failure toast.
     */
    @Override
    public void onError(String msg) {

        if (BaseApplication.context.getString(R.string.set_flip_fail).equals(msg)) {
            flipStateView.setState(LoadingStateController.LoadingState.FAILED);
        } else {
            if (msg.contains("get=")) {
                return;
            } else if (msg.contains("3001")) {
                ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    /**
     * Stores the value and marks it loaded, which enables the volume dialog.
     */
    @Override
    public void onGetVolumeSuccess(int value) {
        volumeValue = value;
        volumeLoaded = true;
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.GONE);
        tvDeviceVolume.setVisibility(View.VISIBLE);
        tvDeviceVolume.setText(String.valueOf(volumeValue));
        LogUtil.d(TAG, "onGetVolumeSuccess " + value);
    }

    @Override
    public void onGetVolumeFailed(int errorCode) {
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.VISIBLE);
        tvDeviceVolume.setVisibility(View.GONE);
        volumeLoaded = false;
        LogUtil.d(TAG, "onGetVolumeFailed " + errorCode);
    }

    @Override
    public void onSetVolumeSuccess(int value) {
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.GONE);
        tvDeviceVolume.setVisibility(View.VISIBLE);
        if (volumeDialog != null) {
            volumeDialog.setLoading(false);
        }
        LogUtil.d(TAG, "onSetVolumeSuccess");
    }

    /**
     * The dialog is closed instead of stopping its spinner as on success, and the label reverts to
     * savedVolume.
     */
    @Override
    public void onSetVolumeFailed(int volume) {
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.VISIBLE);
        tvDeviceVolume.setVisibility(View.GONE);
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        volumeValue = savedVolume;
        tvDeviceVolume.setText(String.valueOf(volumeValue));
        ToastUtil.show(this, R.string.setting_volume_set_failed);
        LogUtil.d(TAG, "onSetVolumeFailed " + volume);
    }

    @OnClick(R.id.dev_volume_reload)
    void onClickVolumeReload() {
        if (volumeLoader != null) {
            deviceVolumeProgress.setVisibility(View.VISIBLE);
            tvDeviceVolumeReload.setVisibility(View.GONE);
            tvDeviceVolume.setVisibility(View.GONE);
            volumeLoader.getVolume(deviceId, 1);
        }
    }

    @OnClick(R.id.dev_volume_rl)
    void onClickDeviceVolume() {
        // Any open dialog is closed first; if the volume isn't loaded, the tap ends there and
        // opens nothing.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        if (!volumeLoaded) {
            return;
        }
        volumeDialog = VolumeDialog.create(this, getString(R.string.device_volume))
                .setVolume(volumeValue).setListener(new PicNightVolChangeListener(this));
        volumeDialog.show();
    }

    /**
     * Passes the last loaded IR state as an int, or EMPTY's value when nothing has loaded yet.
     */
    @OnClick(R.id.ir_night_rl) void onClickIRnight() {
        if (irNightValue != null) {
            IRNightActivity.start(this, deviceId, irNightValue.intVal());
        } else {
            IRNightActivity.start(this, deviceId, IrNightState.EMPTY.intVal());
        }
    }
}
