/*
 * Drives six device settings screens through Robolectric and checks, by reading values back
 * through the SDK command interface, that each change reaches the camera. Every test registers its
 * device in DeviceCache and builds the screen with a "device_id" extra through forDevice. It then
 * uses waitFor to idle the main looper until asynchronous loads or writes settle. Tests call
 * screen listeners directly in place of picker or dialog input, and tearDown destroys the Velravik
 * singleton so nothing carries into the next test.
 */
package com.garviza.video.plugin.device.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetSensorModeRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The device settings screens against the camera stand-in, each started with the "device_id"
 * extra as their callers start them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DeviceSettingScreensTest {

    /**
     * Runs after every test, failed ones included, so SDK state built by one screen does not reach
     * the next.
     */
    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    /**
     * Puts a device with the given id into DeviceCache before the screen is built, then returns an
     * intent carrying only that id; each test uses its own id.
     */
    private static Intent forDevice(String deviceId) {
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setProductCode("az05c");
        DeviceCache.getInstance().putDevice(device);
        return new Intent().putExtra("device_id", deviceId);
    }

    /**
     * Polls the condition for up to ten seconds, about five hundred rounds of 20 ms, and each
     * round idles the main looper so callbacks posted from background work can run. The condition
     * is evaluated once more for the final assertTrue, so it must give the same answer when called
     * twice. Any exception it throws fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void sleepPlanIsReadSwitchedOnAndGivenAStartTimeInTheCamera() throws Exception {
        SleepPlanManageActivity activity = Robolectric.buildActivity(SleepPlanManageActivity.class,
                forDevice("cam-sleep-plan-manage")).setup().get();
        // The switch state means something only once planSettings has been loaded.
        waitFor(() -> activity.planSettings != null);
        assertFalse(activity.sleepPlanSwitchItem.getSwitchChecked());

        activity.sleepPlanSwitchItem.setSwitchChecked(true);
        // The listener is called directly with hour 22 and minute 30, as the time picker would
        // call it.
        new SleepPlanStartTimeListener(activity).onTimeSelected(22, 30);
        GetShutdownConfRequest request = new GetShutdownConfRequest(1, 0);
        // The start time is compared in seconds: 22 * 3600 + 30 * 60 = 81000, so the wait ends
        // once that value has been written.
        waitFor(() -> SdkManager.get().command().getShutdownConf(
                CmdDeviceInfoFactory.createDeviceInfo("cam-sleep-plan-manage"), request)
                .toBlocking().single().getStart_time() == 22 * 3600 + 30 * 60);
        // Read again after the wait to check the operation type saved along with the start time.
        GetShutdownConfResponse conf = SdkManager.get().command().getShutdownConf(
                CmdDeviceInfoFactory.createDeviceInfo("cam-sleep-plan-manage"), request).toBlocking().single();
        assertEquals(1, conf.getOpt_type());
    }

    @Test
    public void sdCardSpaceIsShownAndFormatEndsWithSuccess() throws Exception {
        LocalSDRecordManageActivity activity = Robolectric.buildActivity(LocalSDRecordManageActivity.class,
                forDevice("cam-sd-manage")).setup().get();
        // The text stays empty until the SD card figures have been fetched after setup.
        waitFor(() -> activity.mUsedSpaceText.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.mSdCardStatusLayout.getVisibility());
        assertTrue(activity.mUsedSpaceText.getText().toString().endsWith("GB used"));

        activity.findViewById(R.id.format_sd_btn).performClick();
        // The format button opens a confirmation dialog, and its OK button must exist before the
        // click that starts formatting.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn);
        assertNotNull(ok);
        ok.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hdrOnTurnsTheCameraSensorModeOn() throws Exception {
        HdrSettingActivity activity = Robolectric.buildActivity(HdrSettingActivity.class,
                forDevice("cam-hdr")).setup().get();
        ShadowLooper.shadowMainLooper().idle();
        activity.findViewById(R.id.hdr_open).performClick();
        // The indicator moves to index 0 at once on the tap, before the camera has answered.
        assertEquals(0, activity.dotIndicator.getSelectedIndex());
        GetSensorModeRequest request = new GetSensorModeRequest();
        request.setCh_no(1);
        // Reading mode 1 back from the camera confirms the HDR choice was sent, not just shown.
        waitFor(() -> SdkManager.get().command().getSenSorMode(
                CmdDeviceInfoFactory.createDeviceInfo("cam-hdr"), request).toBlocking().single().getMode() == 1);
    }

    @Test
    public void pictureScreenShowsTheCameraVolumeAndSetsANewOne() throws Exception {
        PicNightVolActivity activity = Robolectric.buildActivity(PicNightVolActivity.class,
                forDevice("cam-pic-night-vol")).setup().get();
        // The camera starts at volume 50, and the wait ends once the screen has fetched and shown
        // it.
        waitFor(() -> "50".equals(activity.tvDeviceVolume.getText().toString()));

        activity.findViewById(R.id.dev_volume_rl).performClick();
        // The tap above creates volumeDialog, which the listener receives along with the new level
        // 20.
        new PicNightVolChangeListener(activity).onVolumeChanged(activity.volumeDialog, 20);
        waitFor(() -> SdkManager.get().command().getVolume(CmdDeviceInfoFactory.createDeviceInfo("cam-pic-night-vol"),
                new GetVolumeRequest(1)).toBlocking().single().getVolume() == 20);
        assertEquals("20", activity.tvDeviceVolume.getText().toString());
    }

    @Test
    public void localRecordSwitchOffIsSavedInTheCameraPlan() throws Exception {
        LocalRecordManageActivity activity = Robolectric.buildActivity(LocalRecordManageActivity.class,
                forDevice("cam-local-record")).setup().get();
        // Waits for the plan, the switch state and the storage text, so the switch is turned off
        // only after the screen has finished loading.
        waitFor(() -> activity.recordPlan != null && activity.localRecord.isChecked()
                && activity.mUsedSpaceText.getText().toString().endsWith("GB used"));

        activity.localRecord.setChecked(false);
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(1);
        // Only the first plan's open flag is checked, and the wait ends when the camera reports it
        // closed.
        waitFor(() -> !SdkManager.get().command().getRecordPlan(CmdDeviceInfoFactory.createDeviceInfo("cam-local-record"),
                request).toBlocking().single().getRec_plans().get(0).isStatus_open());
    }

    @Test
    public void dz01RecordPlanSwitchAndFormatReachTheCamera() throws Exception {
        LocalRecordManageActivityDZ01 activity = Robolectric.buildActivity(LocalRecordManageActivityDZ01.class,
                forDevice("cam-local-record-dz01")).setup().get();
        // This variant keeps its loaded plan in planInfo instead of recordPlan.
        waitFor(() -> activity.planInfo != null && activity.localRecord.isChecked()
                && activity.mUsedSpaceText.getText().toString().endsWith("GB used"));

        activity.localRecord.setChecked(false);
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(1);
        waitFor(() -> !SdkManager.get().command().getRecordPlan(CmdDeviceInfoFactory.createDeviceInfo("cam-local-record-dz01"),
                request).toBlocking().single().getRec_plans().get(0).isStatus_open());

        // Lets the switch change finish on the main looper before the format tap.
        ShadowLooper.shadowMainLooper().idle();
        activity.findViewById(R.id.format_sd_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        // String.valueOf turns a missing toast into "null", so the check stays false instead of
        // throwing until the toast appears.
        waitFor(() -> "SD card formatted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
