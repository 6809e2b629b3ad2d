/*
 * Maps each sensor angle to a requested orientation of the history activity, reading its current
 * tab and requested orientation on every event. The portrait band applies on either tab. Angles
 * outside every band leave the orientation as it is.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.velravik.sdk.utils.AppUtil;
import com.zendanor.video.device.params.DeviceCategory;

/**
 * Turns the history screen with the phone while the system's auto-rotate switch is on. Only the
 * cloud tab goes to landscape; the SD tab stays portrait (see switchToType).
 */
class OrientationListener extends OrientationEventListener {
    final SpecialCloudAndSDActivity activity;

    OrientationListener(SpecialCloudAndSDActivity target, Context context) {
        super(context);
        activity = target;
    }

    @Override
    public void onOrientationChanged(int changed) {
        if (changed == ORIENTATION_UNKNOWN || !AppUtil.isRotationSwitchOpen(activity, "onOrientationChanged")) {
            return;
        }
        // Checking the current request first avoids asking for the same orientation again on every
        // sensor event.
        int requested = activity.getRequestedOrientation();
        // An angle such as 45 falls in neither branch and changes nothing.
        if (isInRange(changed, 90, 10) || isInRange(changed, 270, 10)) {
            if (activity.currentType == DeviceCategory.CLOUD
                    && requested != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if ((isInRange(changed, 0, 10) || changed > 350 || isInRange(changed, 180, 10))
                && requested != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Both bounds are excluded, so isInRange(100, 90, 10) is false and the band holds 81 to 99 for
     * whole degrees.
     */
    private boolean isInRange(int value, int center, int range) {
        return value > (center - range) && value < (center + range);
    }
}
