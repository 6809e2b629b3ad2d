/*
 * Runs the settings screen for one online camera and compares its LED switch with the camera's
 * state, read directly through the SDK command channel. It then flips the switch and waits for the
 * camera's value to change. ledOf is the only way the test reads the LED, so both sides of each
 * comparison come from the camera itself.
 */
package com.garviza.video.plugin.c314.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SettingForGDActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void readsTheLedFromTheCameraAndSwitchesItThere() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-gd-settings");
        device.setProductCode("113GCN");
        device.setOnlineType(OnlineType.ONLINE);
        // The device must be in the cache before the activity is built, because the activity is
        // given only its id.
        DeviceCache.getInstance().putDevice(device);
        SettingForGDActivity activity = Robolectric.buildActivity(SettingForGDActivity.class,
                new Intent().putExtra("device_id", "cam-gd-settings")).setup().get();
        int before = ledOf("cam-gd-settings");
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the switch to match the camera, where status 1 means on; one
        // more idle after the loop drains any work still queued.
        while (activity.ledbtn.isChecked() != (before == 1) && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(before == 1, activity.ledbtn.isChecked());

        // setChecked fires the switch's listener, which sends the opposite value to the camera;
        // for example, a before value of 1 unchecks the switch, and the camera should then report
        // 0.
        activity.ledbtn.setChecked(before != 1);
        end = System.currentTimeMillis() + 10000;
        while (ledOf("cam-gd-settings") == before && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals(before == 1 ? 0 : 1, ledOf("cam-gd-settings"));
    }

    private static int ledOf(String deviceId) {
        // Reads the channel 1 LED status and blocks on the single reply, so the caller gets a
        // plain int.
        return SdkManager.get().command()
                .getLedStatus(CmdDeviceInfoFactory.createDeviceInfo(deviceId), new GetLedStatusRequest(1))
                .toBlocking().single().getStatus();
    }
}
