/*
 * Checks that choosing the night time span on the house guard plan screen writes a plan to the
 * camera, and that a failed write shows the plan-not-set error toast. Both tests poll by hand,
 * idling the main looper every 20 ms, and tearDown destroys the Velravik singleton after each
 * test.
 */
package com.garviza.video.plugin.device.setting.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.SafeGuardItem;
import com.velravik.sdk.device.service.request.GetSafeGuardRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class HouseGuardTimePlanActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void pickedNightPlanIsSavedOnTheCamera() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-guard-plan");
        DeviceCache.getInstance().putDevice(device);
        // The intent names the screen class and carries the device id, as a caller starting the
        // screen would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseGuardTimePlanActivity.class)
                .putExtra("device_id", "cam-guard-plan");
        HouseGuardTimePlanActivity activity = Robolectric.buildActivity(HouseGuardTimePlanActivity.class, intent).setup().get();

        // Tapping the night row is the only action, and the save to the camera is expected to
        // follow from it.
        activity.findViewById(R.id.house_guard_time_span_night_ll).performClick();

        SafeGuardItem saved = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            // Reads the plans back from the camera each round until the first one starts at
            // 20:00:00.
            java.util.List<SafeGuardItem> plans = SdkManager.get().command()
                    .getSafeGuard(CmdDeviceInfoFactory.createDeviceInfo("cam-guard-plan"), new GetSafeGuardRequest(1))
                    .toBlocking().single().getPlans();
            if (!plans.isEmpty() && "20:00:00".equals(plans.get(0).start_time)) {
                saved = plans.get(0);
                break;
            }
            Thread.sleep(20);
        }
        // If no such plan appeared within ten seconds, saved is still null here and the test ends
        // with an error; otherwise the night span must run to 06:30:00 on seven days.
        assertEquals("06:30:00", saved.end_time);
        assertEquals(7, saved.week.size());
    }

    @Test
    public void aPlanTheCameraRefusesIsReportedAsNotSet() throws Exception {
        // A device without an id is one the camera cannot answer for, so every command fails.
        Device device = new Device();
        device.setDeviceId("");
        DeviceCache.getInstance().putDevice(device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseGuardTimePlanActivity.class)
                .putExtra("device_id", "");
        HouseGuardTimePlanActivity activity = Robolectric.buildActivity(HouseGuardTimePlanActivity.class, intent).setup().get();

        activity.findViewById(R.id.house_guard_time_span_night_ll).performClick();

        // The message is taken from resources, so the check follows whatever text the string
        // resource holds.
        String expected = activity.getString(R.string.house_guard_plan_set_error);
        // Allows thirty seconds, three times the other waits, for the failure to be reported.
        long end = System.currentTimeMillis() + 30000;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // Asserts after the loop so that a timeout fails and reports the last toast text.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
