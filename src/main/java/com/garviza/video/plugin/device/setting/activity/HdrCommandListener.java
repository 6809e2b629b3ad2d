package com.garviza.video.plugin.device.setting.activity;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.settings.sensor.SensorModeManager;
import com.zendanor.video.util.ToastUtil;

class HdrCommandListener implements SensorModeManager.SensorModeListener {
  final HdrSettingActivity activity;

  HdrCommandListener(HdrSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int cmd, Object responseCode) {
    Log.w(this.activity.TAG, "onFail cmd=" + cmd + ",object=" + responseCode);
    switch (cmd) {
      // A failed set shows set_fail, puts the indicator back on pendingPlan and reloads the
      // mode from the device.
      case SensorModeManager.CODE_SET_MODE:
        ToastUtil.showToast(this.activity, R.string.set_fail);
        this.activity.dotIndicator.select(this.activity.pendingPlan);
        this.activity.presenter.getSensorMode(this.activity.deviceId);
        break;
      case SensorModeManager.CODE_GET_MODE:
        Log.d(this.activity.TAG, "WdrPresenter.GET_SENSOR_MODE：onCmdFail");
        ToastUtil.showToast(this.activity, R.string.setting_emmc_load_failed);
        break;
    }
  }

  @Override
  public void onSuccess(int cmd, Object object) {
    Log.w(this.activity.TAG, "onCmdSuccess cmd=" + cmd + ",object=" + object);
    switch (cmd) {
      case SensorModeManager.CODE_SET_MODE:
        break;
      case SensorModeManager.CODE_GET_MODE:
        // A get needs a non-null Integer. Code 0 selects dot 1 and code 1 selects dot 0; other
        // codes change nothing.
        Integer code = (Integer) object;
        if (code == 0) {
          Log.w(this.activity.TAG, "WdrPresenter.GET_SENSOR_MODE,object=" + object);
          this.activity.dotIndicator.select(1);
          // pendingPlan follows the indicator so that a later failed set can restore it.
          this.activity.pendingPlan = 1;
        } else if (code == 1) {
          this.activity.dotIndicator.select(0);
          this.activity.pendingPlan = 0;
        }
        break;
    }
  }
}
