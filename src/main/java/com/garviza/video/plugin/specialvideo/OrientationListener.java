/*
 * An orientation listener that decides when SpecialVideoActivity may follow the device rotation.
 * It ignores events until the account is initialized, while the float dialog is showing, and while
 * an IpcVideoFragment2 reports that it is past its first launch. With the rotation switch off, it
 * pins the activity to its current configuration orientation. With the switch on, it hands control
 * to the sensor once the measured angle comes near the orientation already requested.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.res.Configuration;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.velravik.sdk.utils.AppUtil;

class OrientationListener extends OrientationEventListener {
    final SpecialVideoActivity activity;

    OrientationListener(SpecialVideoActivity target, Context context) {
        super(context);
        activity = target;
    }

    @Override
    public void onOrientationChanged(int changed) {
        if (!activity.accountInitialized) {
            return;
        }

        if (this.activity.floatDialog != null && this.activity.floatDialog.isShowing()) {
            return;
        }

        if (activity.currentFragment != null && activity.currentFragment instanceof
                IpcVideoFragment2) {
            if (!(((IpcVideoFragment2) (activity.currentFragment)).isFirstLaunch())) {
                return;
            }
        }

        boolean rotationState = AppUtil.isRotationSwitchOpen(this.activity, "onOrientationChanged");
        // When the rotation switch is off, landscape is pinned to sensor landscape and portrait to
        // portrait.
        if (!rotationState) {
            // An orientation that is neither landscape nor portrait requests nothing, but the
            // method still returns.
            if (activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return;
        }

        // For example, with landscape requested and an angle of 95, isInRange(95, 90, 10) holds
        // and the activity switches to SENSOR, while 105 matches neither band. The portrait branch
        // rejects ORIENTATION_UNKNOWN (-1) because -1 would otherwise fall inside the band around
        // 0.
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                (isInRange(changed, 90, 10) || isInRange(changed, 270, 10))) {

            if (rotationState) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                changed != ORIENTATION_UNKNOWN &&
                (isInRange(changed, 0, 10) || isInRange(changed, 180, 10))) {
            if (rotationState) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    /**
     * Both bounds are exclusive, so center 90 with range 10 matches only 81 through 99.
     */
    private boolean isInRange(int value, int center, int range) {
        return value > (center - range) && value < (center + range);
    }
}
