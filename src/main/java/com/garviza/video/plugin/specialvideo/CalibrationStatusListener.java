/*
 * Drives calibration feedback for SpecialVideoFragment through toasts and a polling loop.
 * onCalibrationStart shows a calibrating toast on DOING and asks the fragment's
 * calibrationPresenter for the state. While onCalibrationState then reports DOING, a
 * RetryCalibrationRunnable is posted on the fragment's handler to query again 15 seconds later.
 * COMPLETED or ERROR ends the loop with a toast and a call to onCalibrationFinished.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;
import com.zendanor.video.util.ToastUtil;

class CalibrationStatusListener implements CalibrationListener {
    final SpecialVideoFragment fragment;

    CalibrationStatusListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onCalibrationState(CalibrationState calibrationState) {
        switch (calibrationState) {
            case COMPLETED:
                ToastUtil.show(BaseApplication.instance, R.string.setting_calibrating_completed);
                this.fragment.onCalibrationFinished();
                break;
            // Polling continues for as long as DOING keeps arriving, since nothing here counts the
            // retries.
            case DOING:
                // Still calibrating: query the state again later.
                this.fragment.handler.postDelayed(new RetryCalibrationRunnable(this), 15000L);
                break;
            case ERROR:
                ToastUtil.show(BaseApplication.instance, R.string.setting_calibrating_failed);
                this.fragment.onCalibrationFinished();
                break;
            // Any other state is ignored: no toast, no query, no finish call.
            default:
                break;
        }
    }

    @Override
    public void onCalibrationStart(CalibrationState calibrationState) {
        switch (calibrationState) {
            case DOING:
                ToastUtil.show(BaseApplication.instance, R.string.setting_calibrating);
                this.fragment.calibrationPresenter.queryCalibration(SpecialVideoFragment.getDeviceIdStatic());
                break;
            // A start that fails at once ends calibration the same way a failed poll does.
            case ERROR:
                ToastUtil.show(BaseApplication.instance, R.string.setting_calibrating_failed);
                this.fragment.onCalibrationFinished();
                break;
            default:
                break;
        }
    }
}
