/*
 * Robolectric test that opens the IR night screen with the AUTO mode passed in and checks that the
 * first radio button is ticked. It then ticks the third button and pumps the main looper until the
 * screen finishes. Finally it reads the mode back from the camera through the SDK command API. The
 * device is cached before the activity is built, under the same id the intent carries.
 */
package com.zendanor.video.settings.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetIrNightRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.configure.irnight.IrNightState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class IRNightActivityTest {

    @After
    public void tearDown() {
        // Each test's application start installs the SDK, so it is destroyed after every test so
        // the next start can install it again.
        Velravik.get().destroy();
    }

    @Test
    public void showsTheCurrentModeAndSendsThePickedOneToTheCamera() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-ir-night");
        DeviceCache.getInstance().putDevice(device);
        IRNightActivity activity = Robolectric.buildActivity(IRNightActivity.class, new Intent()
                .putExtra("device_id", "cam-ir-night").putExtra("mode", IrNightState.AUTO.intVal())).setup().get();
        // Child 0 is ticked for AUTO. Ticking child 2 is expected to send OFF, as the last
        // assertion checks.
        assertTrue(((RadioButton) activity.modeGroup.getChildAt(0)).isChecked());

        ((RadioButton) activity.modeGroup.getChildAt(2)).setChecked(true);
        // Polls for at most ten seconds, idling the main looper and sleeping 20 ms between checks,
        // so posted work can run. If time runs out, the assertion below fails instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        // Reads the mode back through the SDK and blocks for its single reply, so the check covers
        // the camera's state and not only the radio group.
        assertEquals(IrNightState.OFF.intVal(), SdkManager.get().command()
                .getIrNight(CmdDeviceInfoFactory.createDeviceInfo("cam-ir-night"), new GetIrNightRequest(1))
                .toBlocking().single().getMode());
    }
}
