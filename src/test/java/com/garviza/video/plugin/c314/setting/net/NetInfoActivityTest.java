/*
 * Checks that the network info screen, opened for a device seeded in DeviceCache under the id the
 * intent carries, ends up showing the address that device reports.
 */
package com.garviza.video.plugin.c314.setting.net;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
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
public class NetInfoActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void showsTheAddressThatTheCameraReports() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-net-info");
        DeviceCache.getInstance().putDevice(device);
        NetInfoActivity activity = Robolectric.buildActivity(NetInfoActivity.class,
                new Intent().putExtra("device_id", "cam-net-info")).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // The main looper is pumped every 20 ms until the text starts with "IP" or ten seconds
        // pass. The loop never fails by itself, so after a timeout the assertion below reports
        // whatever text was shown.
        while (!activity.infoView.getText().toString().startsWith("IP") && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // The whole line is compared, so both the label wording and the address must match
        // exactly.
        assertEquals("IP address: 10.0.2.15", activity.infoView.getText().toString());
    }
}
