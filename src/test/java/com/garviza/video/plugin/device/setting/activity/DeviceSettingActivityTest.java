/*
 * Opens DeviceSettingActivity for an online, owner-role device and checks that its switches,
 * volume dialog, calibration and night vision setting reach the device and come back through the
 * SDK command interface. open seeds the application role and DeviceCache, builds the activity and
 * idles once. waitFor polls a condition with the main looper pumped every 20 ms and then asserts
 * it. status reads a setting item's value text. Each test uses its own device id.
 */
package com.garviza.video.plugin.device.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.configure.IRNightActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The device settings screen that the live view's settings (SettingActivity2) opens, against the
 * camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DeviceSettingActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    private static DeviceSettingActivity open(String deviceId) {
        // The launcher takes the owner role from the host's "role" extra.
        VelravikApplication.getInstance().setRole("owner");
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setOnlineType(OnlineType.ONLINE);
        device.setProductCode("az05c");
        DeviceCache.getInstance().putDevice(device);
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("device_id", deviceId)).setup().get();
        // One idle runs the work posted during setup before any test starts waiting.
        ShadowLooper.shadowMainLooper().idle();
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // Unlike the plain polling loops, this wait fails with an assertion once ten seconds pass
        // without the condition holding.
        assertTrue(condition.call());
    }

    private static String status(NormalSettingItem item) {
        // Child 1 of a NormalSettingItem is taken as its status text, so every status check
        // depends on that child order.
        return ((TextView) item.getChildAt(1)).getText().toString();
    }

    @Test
    public void ledAndFlipSwitchesReachTheCamera() throws Exception {
        DeviceSettingActivity activity = open("cam-device-setting-switches");
        CmdDeviceInfo info = CmdDeviceInfoFactory.createDeviceInfo("cam-device-setting-switches");
        // Waiting for the loaded on state makes the switch to off below a real change.
        waitFor(() -> activity.mLedSwitch.isChecked());

        activity.mLedSwitch.setChecked(false);
        // The device is polled until it reports LED status 0.
        waitFor(() -> SdkManager.get().command().getLedStatus(info, new GetLedStatusRequest(1))
                .toBlocking().single().getStatus() == 0);

        // Checking the orientation switch is expected to store a TURN180 flip for ch_no 1.
        activity.mDeviceOrientationView.setSwitchChecked(true);
        GetFlipRequest flip = new GetFlipRequest();
        flip.setCh_no(1);
        waitFor(() -> SdkManager.get().command().getFlip(info, flip).toBlocking().single().getFlip_type() == FlipType.TURN180);
    }

    @Test
    public void volumeChosenInTheDialogIsSetInTheCamera() throws Exception {
        DeviceSettingActivity activity = open("cam-device-setting-volume");
        waitFor(() -> "50".equals(status(activity.deviceVolumeItem)));

        activity.findViewById(R.id.s2_device_volume_item).performClick();
        // The listener is called directly with the dialog the row click opened, as if 30 had been
        // chosen.
        new SettingVolumeListener(activity).onVolumeChanged(activity.volumeDialog, 30);
        waitFor(() -> "30".equals(status(activity.deviceVolumeItem)));
        // The new volume is checked both on screen and in the device.
        assertEquals(30, SdkManager.get().command().getVolume(
                CmdDeviceInfoFactory.createDeviceInfo("cam-device-setting-volume"), new GetVolumeRequest(1))
                .toBlocking().single().getVolume());
    }

    @Test
    public void calibrationPollsUntilTheCameraReportsItDone() throws Exception {
        DeviceSettingActivity activity = open("cam-device-setting-calibration");
        activity.calibrationItem.performClick();
        waitFor(() -> {
            // Each poll also moves the looper clock five seconds forward, so work the screen
            // schedules with a delay comes due without waiting in real time.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals("Calibration complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nightVisionShowsTheCameraModeAndOpensItsScreen() throws Exception {
        DeviceSettingActivity activity = open("cam-device-setting-ir");
        waitFor(() -> "Auto".equals(status(activity.mNightVisionView)));

        activity.mNightVisionView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(IRNightActivity.class.getName(), started.getComponent().getClassName());
        // The intent is expected to carry mode 0 for the "Auto" state shown. The default of -1
        // makes a missing extra fail.
        assertEquals(0, started.getIntExtra("mode", -1));

        ShadowLooper.shadowMainLooper().idle();
        activity.plannedSleepItem.performClick();
        // getNextStartedActivity returns the next unread start. The IR screen's start was already
        // taken above, so this one is the sleep plan screen.
        assertEquals(SleepPlanManageActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
