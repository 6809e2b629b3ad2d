/*
 * Checks that picking a push interval on the push message settings screen saves it on the cloud
 * replacement and shows it in minutes. setUp starts the replacement and points the SDK at it
 * through a system property. tearDown undoes both and destroys the Velravik singleton.
 */
package com.garviza.video.plugin.device.setting.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.service.PushStatusService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PushMessageSettingActivityTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // Set before any screen is built, so the SDK sends its cloud requests to the address that
        // start returns.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void pickedPushIntervalIsSavedOnTheCloudAndShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMessageSettingActivity.class)
                .putExtra("device_id", "cam-push");
        PushMessageSettingActivity activity = Robolectric.buildActivity(PushMessageSettingActivity.class, intent).setup().get();
        // The second child of the interval row is its status text.
        TextView status = (TextView) activity.messageIntervalItem.getChildAt(1);
        waitFor(() -> status.getText().length() > 0);

        // Picks the last entry of the interval table and calls the listener directly with it, as
        // the picker would.
        int position = PushMessageSettingActivity.pushIntervalMinutes.length - 1;
        new PushIntervalPickerListener(activity).onIntervalSelected("", position);

        // Minutes become seconds here: for an entry of 5 minutes, seconds is 300, and the row must
        // read "5 " followed by the minute label.
        int seconds = PushMessageSettingActivity.pushIntervalMinutes[position] * 60;
        waitFor(() -> status.getText().toString().startsWith(seconds / 60 + " "));
        assertEquals(seconds / 60 + " " + activity.getString(com.garviza.video.plugin.R.string.minute_gap), status.getText().toString());
        // The interval read back from the cloud must equal seconds, not the minute count.
        assertEquals(seconds, (int) PushStatusService.getInstance().getPushInterval(1, "cam-push").toBlocking().single());
    }

    /**
     * Unlike the other waits, this one does not assert at the end; a timeout shows up in the
     * assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}
