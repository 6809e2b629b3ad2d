/*
 * Tests the sleep settings screen: the on/off toggle and the time plan editor. Each test caches a
 * Device under its own id, builds SleepManageActivity with that id as the "device_id" extra, and
 * pumps the main looper until the sleep toggle turns visible. Results are read back with
 * getShutdownConf, so the assertions check what the device stored, not only what the screen shows.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SleepManageActivityTest {

    /** The application installs the SDK once per start; the next test's start installs it again. */
    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void readsTheSleepPlanAndSwitchesItOnInTheCamera() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-sleep-screen");
        DeviceCache.getInstance().putDevice(device);
        Intent intent = new Intent().putExtra("device_id", "cam-sleep-screen");
        SleepManageActivity activity = Robolectric.buildActivity(SleepManageActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // A toggle that is still hidden after ten seconds falls through to the visibility
        // assertion below rather than hanging.
        while (activity.sleepRecognizeToggle.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.sleepRecognizeToggle.getVisibility());
        // Before any change the device is expected to report the plan switched off.
        assertFalse(activity.sleepRecognizeToggle.isChecked());

        // Checking the toggle in code, not by click, is enough to start the save. The first toast
        // of the test then ends the wait.
        activity.sleepRecognizeToggle.setChecked(true);
        end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals("Sleep plan saved", ShadowToast.getTextOfLatestToast());
        // Switching the plan on also reveals the time row.
        assertEquals(View.VISIBLE, activity.sleepPlanTimeLayout.getVisibility());
        // The stored opt_type is expected to become 1 once the toggle is on. The request arguments
        // (1, 0) are the same ones the second test uses.
        assertEquals(1, SdkManager.get().command()
                .getShutdownConf(CmdDeviceInfoFactory.createDeviceInfo("cam-sleep-screen"), new GetShutdownConfRequest(1, 0))
                .toBlocking().single().getOpt_type());
    }

    @Test
    public void editedHoursAndWorkdaysComeBackFromTheTimePlanAndReachTheCamera() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-sleep-plan");
        DeviceCache.getInstance().putDevice(device);
        SleepManageActivity manage = Robolectric.buildActivity(SleepManageActivity.class,
                new Intent().putExtra("device_id", "cam-sleep-plan")).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (manage.sleepRecognizeToggle.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // The plan row starts TimePlanActivity for a result. The recorded intent both builds it
        // and routes its result back below.
        manage.findViewById(com.garviza.video.plugin.R.id.slee_plan_timer_rl).performClick();
        Intent started = Shadows.shadowOf(manage).getNextStartedActivityForResult().intent;
        TimePlanActivity timePlan = Robolectric.buildActivity(TimePlanActivity.class, started).setup().get();

        // The hour listeners are driven directly instead of through the pickers. The range 22 to
        // 07 crosses midnight.
        new FromHourListener(timePlan).onSelected(22, "22");
        new ToHourListener(timePlan).onSelected(7, "07");
        SleepPlan workdays = new SleepPlan();
        // Setting the first five daySwitches gives the repeat label "Workday" and comes back as
        // week [1, 1, 1, 1, 1, 0, 0].
        java.util.Arrays.fill(workdays.daySwitches, 0, 5, true);
        new RepeatChangeListener(timePlan).onRepeatSelected("", workdays);
        assertEquals("Workday", timePlan.repeatTv.getText().toString());
        timePlan.findViewById(com.garviza.video.plugin.R.id.img_title_right).performClick();

        // Robolectric does not pass the editor's result on by itself, so its code and intent are
        // delivered to the manage screen by hand. That delivery triggers the save.
        Shadows.shadowOf(manage).receiveResult(started, Shadows.shadowOf(timePlan).getResultCode(),
                Shadows.shadowOf(timePlan).getResultIntent());
        end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals("Sleep plan saved", ShadowToast.getTextOfLatestToast());
        GetShutdownConfResponse conf = SdkManager.get().command()
                .getShutdownConf(CmdDeviceInfoFactory.createDeviceInfo("cam-sleep-plan"), new GetShutdownConfRequest(1, 0))
                .toBlocking().single();
        // Times are stored as seconds from midnight: 22 * 3600 = 79200 and 7 * 3600 = 25200.
        assertEquals(22 * 3600, conf.getStart_time());
        assertEquals(7 * 3600, conf.getEnd_time());
        // The boolean switches come back as 1s and 0s in the same day order they were set.
        assertEquals("[1, 1, 1, 1, 1, 0, 0]", java.util.Arrays.toString(conf.getWeek()));
    }
}
