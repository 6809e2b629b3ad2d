/*
 * Exercises the SD card screen for a cached device. The screen shows the card state and the first
 * record plan, formats the card, and opens the plan editor, whose saved times are read back from
 * the device through the SDK command interface. Each step waits with waitFor, which pumps the main
 * looper every 20 ms until its condition holds or ten seconds pass.
 */
package com.garviza.video.plugin.c314.setting.sd_manage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.SdPlanActivity;

import java.util.function.BooleanSupplier;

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
public class SdManageActivityTest {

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
    public void showsTheCardAndItsPlanFormatsTheCardAndOpensThePlan() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-sd-manage");
        DeviceCache.getInstance().putDevice(device);
        SdManageActivity activity = Robolectric.buildActivity(SdManageActivity.class,
                new Intent().putExtra("device_id", "cam-sd-manage")).setup().get();
        // The plan row and the enabled format button are both used below, so the wait covers each
        // of them.
        waitFor(() -> activity.planList.getChildCount() > 0 && activity.formatButton.isEnabled());
        assertEquals("SD card: NORMAL", activity.statusView.getText().toString());
        TextView plan = (TextView) activity.planList.getChildAt(0);
        // The first plan row is expected to span the whole day before any edit.
        assertEquals("00:00:00 - 23:59:59", plan.getText().toString());

        activity.formatButton.performClick();
        // getLatestToast stays null until the first toast of this test, so the first toast shown
        // after the click ends the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());

        plan.performClick();
        // getNextStartedActivity consumes the recorded start, so the intent is read once and
        // reused to build the editor.
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SdPlanActivity.class.getName(), editor.getComponent().getClassName());
        SdPlanActivity planActivity = Robolectric.buildActivity(SdPlanActivity.class, editor).setup().get();
        // Hours and minutes go in as numbers. The readback expects "08:00:00" and "20:30:00", so
        // they must be stored two-digit padded with zero seconds.
        planActivity.setStartTime(8, 0);
        planActivity.setEndTime(20, 30);
        planActivity.findViewById(com.garviza.video.plugin.R.id.img_title_right).performClick();
        // The editor finishing is the signal that its save has ended, so the readback below is
        // made only after it.
        waitFor(planActivity::isFinishing);
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(1);
        // The saved plan is read straight from the device for ch_no 1, and only its first entry is
        // checked.
        RecordPlan saved = SdkManager.get().command()
                .getRecordPlan(CmdDeviceInfoFactory.createDeviceInfo("cam-sd-manage"), request).toBlocking().single().getRec_plans().get(0);
        assertEquals("08:00:00", saved.getStart_time());
        assertEquals("20:30:00", saved.getEnd_time());
    }
}
