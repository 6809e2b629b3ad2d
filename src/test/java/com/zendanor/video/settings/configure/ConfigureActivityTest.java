/*
 * Walks from the settings screen to the configuration page and turns motion tracking on. The
 * camera is cached and settings is opened through its launch helper. The configuration row's click
 * gives the intent for ConfigureActivity. The test waits for the switch to become enabled, expects
 * it off, clicks it, waits again, and then asks the SDK for the camera's motion-track status.
 */
package com.zendanor.video.settings.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The settings screen's configuration row opens the configuration page, whose switch turns the
 * camera's motion tracking on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class ConfigureActivityTest {

    @After
    public void tearDown() {
        // Clears the cached camera and the SDK so neither carries into later tests.
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void theConfigurationSwitchTurnsMotionTrackingOn() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-conf");
        device.setDeviceType(DeviceType.IPC);
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        // The cached id must match the one passed to launch below.
        DeviceCache.getInstance().putDevice(device);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.launch(host, "cam-conf");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.dev_config_rl).performClick();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        ConfigureActivity page = Robolectric.buildActivity(ConfigureActivity.class, next).setup().get();
        // The switch's checked state is read only once the switch is enabled, and it must start
        // off.
        waitFor(() -> page.motionTrackSwitch.isEnabled());
        assertFalse(page.motionTrackSwitch.isChecked());

        page.motionTrackSwitch.performClick();
        waitFor(() -> page.motionTrackSwitch.isEnabled());
        // Reads the status back through the SDK command rather than from the switch.
        // toBlocking().single() waits for the one reply, whose status must be 1 after the click.
        assertEquals(1, Velravik.get().getDeviceSdk().command()
                .getMotionTrack(device.getCmdDeviceInfo(), new GetMotionTrackRequest(1)).toBlocking().single().getStatus());
    }

    /**
     * Alternates idling the main looper and sleeping 20 ms until the condition holds or ten
     * seconds pass. It returns either way and leaves the next assertion to report a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}
