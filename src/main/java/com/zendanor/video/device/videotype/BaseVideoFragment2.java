/*
 * Holds state shared by video fragments (current device, device list, orientation values, resume
 * flag) and manages one broadcast receiver for the "CalibratingStatus" action. onAttach stores the
 * host as a FragmentActivity, and registerCalibratingReceiver and unregisterCalibratingReceiver
 * both use that reference, so registering must come after onAttach. The boolean "Status" extra of
 * each matching broadcast is passed to onStatusChanged, an empty hook that subclasses override.
 * sSavedPath and sFlipType are static, so one value is shared by every instance.
 */
package com.zendanor.video.device.videotype;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.List;

/**
 * Shared base for video fragments: device, screen orientation and a receiver for calibration-status
 * broadcasts.
 */
public abstract class BaseVideoFragment2 extends BaseFragment {
    private static final String TAG = "BaseVideoF";

    /**
     * Static, so one value is shared by all instances of every subclass, not kept per fragment.
     */
    public static String sSavedPath;

    protected static final int TIMEOUT_MS = 2 * 1000;

    protected static final int DELAY_MS = 1000;

    protected static final int RETRY_DELAY_MS = 200;

    public FragmentActivity activity;

    public int screenOrientation = 1;

    protected DeviceCategory deviceCategory;

    public static FlipType sFlipType;

    public Device device;

    protected View rootView2;

    protected List<Device> deviceList;

    public static final String CALIBRATING_STATUS_ACTION = "CalibratingStatus";

    public static final String STATUS_EXTRA = "Status";

    /**
     * True from onResume until the next onPause; only those two callbacks change it.
     */
    public boolean resumed = false;

    /** 1 is portrait, 2 is landscape (Configuration.orientation); subclasses update it on a change. */
    public int orientation = 1;

    CalibratingStatusReceiver calibratingReceiver;

    /**
     * Inner, non-static class, so each receiver keeps a reference to the fragment that created it.
     */
    class CalibratingStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as false, i.e. not calibrating.
            Boolean status = intent.getBooleanExtra(STATUS_EXTRA, false);
            onStatusChanged(status);
        }
    }

    /**
     * Empty by default; with the registration used here it is called on the main thread once per
     * matching broadcast.
     */
    public void onStatusChanged(Boolean isCalibrating) {
    }
    /**
     * No-op hook; only subclasses that use these flags override it.
     */
    public void updateFlags(boolean isWaterMarkOn, boolean p2pDebug, boolean clearDeviceCache
            , boolean clearFileCache, boolean isGestureOn){}

    public void registerCalibratingReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CALIBRATING_STATUS_ACTION);//注册一个actin
        // Registers at most once, and repeat calls keep the existing receiver. activity must
        // already be set by onAttach.
        if (calibratingReceiver == null) {
            calibratingReceiver = new CalibratingStatusReceiver();
            activity.registerReceiver(calibratingReceiver, filter);
        }
    }

    /**
     * Does nothing when no receiver is registered, so repeated calls have no effect; clearing the
     * field lets registerCalibratingReceiver register a new receiver later.
     */
    protected void unregisterCalibratingReceiver() {
        if (calibratingReceiver != null) {
            activity.unregisterReceiver(calibratingReceiver);
            calibratingReceiver = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

}
