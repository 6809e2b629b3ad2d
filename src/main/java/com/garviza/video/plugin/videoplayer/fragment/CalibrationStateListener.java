/*
 * Runs a calibration cycle from presenter callbacks. onCalibrationStart shows a toast and starts
 * calibration for sSavedPath. onCalibrationState then checks the status again every 15 seconds
 * through CalibrationRetryTask while it reports DOING. COMPLETED or ERROR ends the cycle with a
 * toast and dismisses the fragment's loading indicator.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;
import com.zendanor.video.util.ToastUtil;

class CalibrationStateListener implements CalibrationListener {
  final FunctionFragment fragment;

  CalibrationStateListener(FunctionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCalibrationState(CalibrationState calibrationState) {
    // Any state other than these three does nothing, so the loading indicator stays up.
    switch (calibrationState) {
      case DOING:
        // Still calibrating: check again after 15 seconds
        this.fragment.handler.postDelayed(new CalibrationRetryTask(this), 15000);
        break;
      case COMPLETED:
        ToastUtil.show(BaseApplication.context, R.string.setting_calibrating_completed);
        this.fragment.dismissLoading();
        break;
      case ERROR:
        ToastUtil.show(BaseApplication.context, R.string.setting_calibrating_failed);
        this.fragment.dismissLoading();
        break;
    }
  }

  @Override public void onCalibrationStart(CalibrationState calibrationState) {
    // COMPLETED has no case here, so it neither starts calibration nor dismisses loading.
    switch (calibrationState) {
      case DOING:
        ToastUtil.show(BaseApplication.context, R.string.setting_calibrating);
        this.fragment.pspSettingPresenter.startCalibration(FunctionFragment.sSavedPath);
        break;
      case ERROR:
        ToastUtil.show(BaseApplication.context, R.string.setting_calibrating_failed);
        this.fragment.dismissLoading();
        break;
    }
  }
}
