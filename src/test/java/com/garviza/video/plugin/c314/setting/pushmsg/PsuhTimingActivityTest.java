/*
 * Drives the push-time screen against a local cloud server and reads each saved plan back through
 * PushStatusService. setUp starts the server and publishes the URL it returns in a system property
 * before any activity is built. tearDown stops the server, clears the property and destroys the
 * SDK. The single test picks a preset and then a custom plan made in PushTimePlanActivity, and
 * after each step polls the platform until the stored plan matches.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.service.PushStatusService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PsuhTimingActivityTest {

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

    /**
     * Pumps the main looper every 20 ms until done holds or ten seconds pass. It never fails by
     * itself, so the assertion that follows does the checking.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }

    private static SafeGuardPlan cloudPlan() {
        // Blocks on the platform's push-time query for the test device, so each poll inside
        // waitFor reads the plan stored at that moment.
        return PushStatusService.getInstance().getPushTimePlan(1, "cam-push-time").toBlocking().single();
    }

    @Test
    public void presetsAndACustomPlanReachThePlatform() throws Exception {
        PsuhTimingActivity activity = Robolectric.buildActivity(PsuhTimingActivity.class,
                new Intent().putExtra("device_id", "cam-push-time")).setup().get();
        // The mark's drawable is set only once the screen has shown the current plan, so the
        // resource check below waits for it to exist.
        waitFor(() -> activity.imgAll.getDrawable() != null);
        assertEquals(R.drawable.dot_choose, Shadows.shadowOf(activity.imgAll.getDrawable()).getCreatedFromResId());

        activity.img20_6.performClick();
        // Only start_time is polled. end_time is asserted once the start matches, because both
        // come from the same stored plan.
        waitFor(() -> "20:00:00".equals(cloudPlan().start_time));
        assertEquals("06:00:00", cloudPlan().end_time);

        activity.imgCustom.performClick();
        ShadowLooper.shadowMainLooper().idle();
        activity.customRl.performClick();
        // The custom row starts the editor for a result. That same intent is used to build the
        // editor and later to deliver the editor's result back.
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        PushTimePlanActivity planActivity = Robolectric.buildActivity(PushTimePlanActivity.class, editor).setup().get();
        planActivity.plan.start_time = "09:15:00";
        // The editor's plan fields are written directly. The week array is later compared element
        // by element, as text, with the stored plan.
        planActivity.plan.week = new int[]{0, 1, 1, 1, 1, 1, 0};
        ((android.view.ViewGroup) planActivity.startButton.getParent()).getChildAt(9).performClick();
        // Robolectric does not pass results between separately built activities, so the editor's
        // result code and intent are handed back by hand.
        Shadows.shadowOf(activity).receiveResult(editor, Shadows.shadowOf(planActivity).getResultCode(),
                Shadows.shadowOf(planActivity).getResultIntent());
        waitFor(() -> "09:15:00".equals(cloudPlan().start_time));
        assertEquals("[0, 1, 1, 1, 1, 1, 0]", java.util.Arrays.toString(cloudPlan().week));
    }
}
