/*
 * Seeds the camera's alarm levels through the SDK, then reaches the AI settings the way a user
 * does: a host activity starts the settings screen, and its AI row starts the AI activity. It
 * picks a new motion level from the dialog and reads both levels back from the camera to show that
 * only motion changed. A local cloud stub is started for each test, its URL goes through a system
 * property, and teardown also destroys the SDK singleton.
 */
package com.garviza.video.plugin.c314.setting.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.VelravikApplication;

/**
 * The settings' AI row opens the AI settings; they show the camera's alarm levels, and a level picked for one AI type reaches the
 * camera while the other type keeps its level.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAIActivityTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void aPickedMotionLevelReachesTheCameraAndTheSoundLevelStays() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-ai");
        DeviceCache.getInstance().putDevice(device);
        // Channel 1 starts with motion at Low and open-sound at Medium, the order in which the
        // final assertions read them back.
        SdkManager.get().command().setAlarm(CmdDeviceInfoFactory.createDeviceInfo("cam-ai"),
                new SetAlarmRequest(1, AlarmLevel.Low, AlarmLevel.Medium)).toBlocking().single();
        // The settings' AI row, once the AI service is agreed (silent mode), opens the AI settings.
        VelravikApplication.getInstance().setSilentMode(true);
        // The host exists only to launch the settings screen, and its started intent is replayed
        // into a real SettingActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(host, "cam-ai");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // With silent mode on, clicking the AI row starts SettingAIActivity directly, as the next
        // assertion checks.
        settings.findViewById(R.id.setting_ai_rl).performClick();
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingAIActivity.class.getName(), opened.getComponent().getClassName());
        SettingAIActivity activity = Robolectric.buildActivity(SettingAIActivity.class, opened).setup().get();
        // The screen loads its levels asynchronously, so waiting for Low proves it read the seeded
        // value from the camera.
        waitFor(() -> activity.motionLevel == AlarmLevel.Low);

        activity.findViewById(R.id.setting_ai_motion_level).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 3 in the level list corresponds to High, as the following wait confirms.
        dialog.getListView().performItemClick(null, 3, 3);
        waitFor(() -> activity.motionLevel == AlarmLevel.High);

        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(1);
        GetAlarmResponse camera = SdkManager.get().command().getAlarm(CmdDeviceInfoFactory.createDeviceInfo("cam-ai"), request)
                .toBlocking().single();
        // Motion is now High while open-sound is still Medium, so picking a motion level leaves
        // the sound level on the camera as it was.
        assertEquals(AlarmLevel.High, camera.getMotion_detection());
        assertEquals(AlarmLevel.Medium, camera.getOpensound_detection());
        // The dialog is no longer showing once an item has been picked.
        assertTrue(!dialog.isShowing());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 20 ms sleeps, and fails the test
     * if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
