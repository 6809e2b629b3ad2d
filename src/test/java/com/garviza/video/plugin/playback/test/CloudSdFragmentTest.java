/*
 * Hosts CloudSdFragment in a bare FragmentActivity for a camera put into the shared DeviceCache.
 * It then drives the fragment by calling its date callback and by running an SdRecordListManager
 * against it directly. Each step waits until getRecordList returns a different list object, so
 * progress is detected by identity rather than by content. waitFor idles the main looper while it
 * polls.
 */
package com.garviza.video.plugin.playback.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.VelravikApplicationTest;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloudsd.presenter.SdRecordListManager;
import com.zendanor.video.device.bean.CloudRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The SD page asks the camera for its card, then lists the chosen day's recordings on the time
 * axis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class CloudSdFragmentTest {

    @Test
    public void yesterdaysCardRecordingsReachTheTimeline() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-sd-page");
        device.setOnlineType(OnlineType.ONLINE);
        // The device is cached before the fragment is created with the same id.
        DeviceCache.getInstance().putDevice(device);

        CloudSdFragment page = CloudSdFragment.newInstance("cam-sd-page");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The first list, today's, must arrive before the day is changed.
        waitFor(() -> page.getRecordList() != null);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Kept only for comparison: the wait below ends when the fragment returns a different list
        // object.
        ArrayList<CloudRecordInfo> today = page.getRecordList();
        // onProgressChanged takes months counted from 1, hence the +1 on Calendar's 0-based month.
        page.onProgressChanged(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DATE));
        waitFor(() -> page.getRecordList() != today);

        // The card holds a ten-minute recording at the start of every hour of yesterday.
        assertEquals(24, page.getRecordList().size());
        // 600000 ms is the ten minutes of each recording.
        assertEquals(600000L, page.getRecordList().get(0).getTimeLen());
        assertEquals(View.VISIBLE, page.getTimeAxisView().getVisibility());

        // The paged list of cameras without JSON record lists, built from the device, asks the
        // card for the same day by the device's id.
        ArrayList<CloudRecordInfo> shown = page.getRecordList();
        // The manager is built on the page, and its result is seen through getRecordList; the day
        // start is divided by 1000 before it is passed.
        new SdRecordListManager(page, device, 1).fetchRecords(page.getSecondsOfDayStart() / 1000, 1);
        waitFor(() -> page.getRecordList() != shown);
        assertEquals(24, page.getRecordList().size());
        // Each record carries the id of the device the manager was built with.
        assertEquals("cam-sd-page", page.getRecordList().get(0).getDeviceId());
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper each round so posted results are
     * delivered; the final assertion turns a timeout into a test failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
