/*
 * Robolectric test that the SD record plan screen edits a plan and saves it on the camera. The
 * screen is started through SdPlanActivity.start with an 08:00 to 18:00 weekend plan. The start
 * time is changed to 9:30 through the start time listener, and the title bar's right image saves
 * the plan. The test waits for the screen to finish and for the Success toast. It then reads the
 * plan back through the SDK command API, so the check covers what the camera stored.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.VelravikApplicationTest;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.Velravik;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SdPlanActivityTest {

    /** The application installs the SDK once per start; the next test's start installs it again. */
    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void editedPlanIsSavedOnTheCameraAndTheScreenCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Device device = new Device();
        device.setDeviceId("cam-sd-plan");
        // The device is cached under the same id passed to start().
        DeviceCache.getInstance().putDevice(device);

        RecordPlan plan = new RecordPlan();
        plan.setStart_time("08:00:00");
        plan.setEnd_time("18:00:00");
        plan.setWeek(Arrays.asList(Weekday.Saturday, Weekday.Sunday));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // start() is called on a plain host, so the screen is built from the exact intent that
        // start() creates.
        SdPlanActivity.start(host, "cam-sd-plan", plan, 1, 1);
        Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        SdPlanActivity activity = Robolectric.buildActivity(SdPlanActivity.class, started).setup().get();

        // The listener is called directly, with no picker view. Hours 9 and minutes 30 become
        // 09:30:00, with seconds at zero.
        new StartTimeSetListener(activity).onTimeSet(null, 9, 30);
        // Tapping the title bar's right image sends the plan, and the screen closes only after the
        // loop below has pumped the looper.
        activity.findViewById(com.garviza.video.plugin.R.id.img_title_right).performClick();

        // Polls for at most ten seconds, idling the main looper every 20 ms. On timeout the
        // isFinishing assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        GetRecordPlanRequest get = new GetRecordPlanRequest();
        get.setCh_no(1);
        // Reads the plans with ch_no 1 through a blocking call and takes the first one.
        RecordPlan saved = SdkManager.get().command()
                .getRecordPlan(CmdDeviceInfoFactory.createDeviceInfo("cam-sd-plan"), get).toBlocking().single().getRec_plans().get(0);
        assertEquals("09:30:00", saved.getStart_time());
        // The end time and the days must come back unchanged by the start-time edit.
        assertEquals("18:00:00", saved.getEnd_time());
        assertEquals(Arrays.asList(Weekday.Saturday, Weekday.Sunday), saved.getWeek());
    }
}
