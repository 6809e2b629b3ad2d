/*
 * Opens timed cruise for one camera, switches cruise on and checks the camera's status. It then
 * opens the plan editor from the plan row, fills in times, weekdays and interval through the
 * editor's listener classes, and saves. The editor's result is handed back to the timing screen by
 * hand with receiveResult, after which both the shown plan and the plan stored on the camera are
 * checked. Unlike the other tests' helpers, waitFor here does not assert, so each wait is followed
 * by its own assertion.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetCruiseStatusRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class TimingCruiseActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void switchesCruiseOnAndSavesTheEditedPlanInTheCamera() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-cruise");
        device.setProductCode("113J");
        DeviceCache.getInstance().putDevice(device);
        TimingCruiseActivity timing = Robolectric.buildActivity(TimingCruiseActivity.class,
                new Intent().putExtra("device_id", "cam-cruise")).setup().get();
        // Text appears only after the camera's plan has been read, and an empty plan shows No
        // cruise plan.
        waitFor(() -> timing.planView.getText().length() > 0);
        assertEquals("No cruise plan", timing.planView.getText().toString());

        timing.cruiseSwitch.setChecked(true);
        // Checking the switch sends cruise on, and a status of 1 read from the camera confirms it.
        waitFor(() -> status("cam-cruise") == 1);
        assertEquals(1, status("cam-cruise"));

        // With the listener removed, any later change to the switch no longer sends a command, so
        // the status set above stays as it is.
        timing.cruiseSwitch.setOnCheckedChangeListener(null);
        ((android.view.ViewGroup) timing.planView.getParent()).getChildAt(2).performClick();
        // The third child of the plan row's parent opens CruisePlanActivity for a result, and its
        // intent is replayed to build the editor.
        Intent started = Shadows.shadowOf(timing).getNextStartedActivityForResult().intent;
        CruisePlanActivity plan = Robolectric.buildActivity(CruisePlanActivity.class, started).setup().get();
        // The empty plan read from the camera arrives first, so the edits below are not overwritten.
        waitFor(() -> plan.repeatItem.getChildAt(1).getVisibility() == android.view.View.VISIBLE);
        // Times are given as hours and minutes, 9:30 to 17:00, and later show as 09:30:00 -
        // 17:00:00.
        new StartTimeListener(plan).onTimeSelected(9, 30);
        new EndTimeListener(plan).onTimeSelected(17, 0);
        new RepeatListener(plan).onRepeatSelected(new RepeatPlan(Arrays.asList(Weekday.Monday, Weekday.Friday)));
        // An interval of 1 hour 15 minutes is stored as 4500 seconds (3600 + 900), as checked at
        // the end.
        new IntervalGapListener(plan).onGapSelected(1, 15);
        plan.imgEnsure.performClick();
        waitFor(plan::isFinishing);
        assertTrue(plan.isFinishing());

        // Robolectric does not deliver results between activities on its own, so the editor's
        // result code and intent are fed to the timing screen here.
        Shadows.shadowOf(timing).receiveResult(started, Shadows.shadowOf(plan).getResultCode(), Shadows.shadowOf(plan).getResultIntent());
        waitFor(() -> timing.planView.getText().toString().startsWith("09:30"));
        assertEquals("09:30:00 - 17:00:00", timing.planView.getText().toString());
        CruisePlan saved = SdkManager.get().command()
                .getCruisePlan(CmdDeviceInfoFactory.createDeviceInfo("cam-cruise"), new GetCruisePlanRequest(1))
                .toBlocking().single().getPlans()[0];
        // The week array starts at Sunday, so Monday and Friday set positions 1 and 5.
        assertEquals("[0, 1, 0, 0, 0, 1, 0]", Arrays.toString(saved.getWeek()));
        assertEquals(4500, saved.getCruise_interval());
    }

    private static int status(String deviceId) {
        // Reads the channel 1 cruise status from the camera and blocks on the single reply.
        return SdkManager.get().command().getCruiseStatus(CmdDeviceInfoFactory.createDeviceInfo(deviceId), new GetCruiseStatusRequest(1))
                .toBlocking().single().getStatus();
    }
}
