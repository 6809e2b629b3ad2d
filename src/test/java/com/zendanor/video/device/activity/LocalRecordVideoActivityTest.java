/*
 * Checks that the local recording page closes itself when its player cannot open the file. The
 * test caches an IPC camera and makes Robolectric's media-player shadow throw
 * FileNotFoundException for the recording's path. It then starts the page through its own start
 * helper and drains the main looper before checking that the page is finishing.
 */
package com.zendanor.video.device.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.util.Collections;

/**
 * The local recording page when its file does not play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class LocalRecordVideoActivityTest {

    /**
     * Runs after each test. It empties the device cache and destroys the SDK, so the device and
     * SDK state set up here do not carry into the next test.
     */
    @After
    public void tearDown() {
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void aRecordingThatIsNoLongerThereClosesItsPage() {
        // The device id must match the one passed to start below.
        Device device = new Device();
        device.setDeviceId("cam-local");
        device.setDeviceType(DeviceType.IPC);
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        DeviceCache.getInstance().putDevice(device);
        String path = "/sdcard/cam-local/rec_1.mp4";
        // a phone's player fails to open a file that is not there
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new FileNotFoundException(path));

        // start needs an activity to launch from. Robolectric only records the intent it starts,
        // so the page is built from that recorded intent, which keeps the extras start wrote.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalRecordVideoActivity.start(host, "cam-local", path);
        LocalRecordVideoActivity page = Robolectric.buildActivity(LocalRecordVideoActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs everything queued on the main looper, so work the page posted while setting up its
        // player is done before the check.
        ShadowLooper.shadowMainLooper().idle();

        assertTrue(page.isFinishing());
    }
}
