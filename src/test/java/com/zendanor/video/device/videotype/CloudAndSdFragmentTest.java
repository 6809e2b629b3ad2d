/*
 * Drives the recordings page against a cloud run by CloudReplacement. Each test seeds it with a
 * 7-day cloud service and one recording at noon two days ago for cam-cs, caches that camera, opens
 * the page through its start helper and takes the page's first fragment. The calendar test polls
 * until seven day items exist; the timeline test polls until the no-record tip hides; the mute
 * test clicks the voice button in a running playback state. The cloud's address reaches the SDK
 * through a system property that is cleared after each test.
 */
package com.zendanor.video.device.videotype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateItemState;
import com.zendanor.video.cloud.CloudAndSdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The cloud tab of the recordings page lets only the days that hold cloud recordings be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class CloudAndSdFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own cloud and records
     * added in one test do not reach another.
     */
    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // The address returned by start goes into the system property the SDK config reads. It
        // must be set before any page is opened.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        // Stops the cloud and clears its property before clearing the device cache and the SDK, so
        // no later test reaches the stopped address.
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void onlyDaysWithCloudRecordsCanBePicked() throws Exception {
        CloudAndSdFragment fragment = openPageWithRecordTwoDaysAgo();
        // The calendar fills in only after the cloud's answer reaches the main thread. The loop
        // alternates idling the main looper and sleeping 20 ms for up to ten seconds, and stops as
        // soon as seven items exist.
        long end = System.currentTimeMillis() + 10000;
        while (dayStates(fragment).size() < 7 && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // Seven items match the service's video_cover_days of 7, ordered oldest first. Today is at
        // index 6 and selected, the recording two days ago lands at index 4 as the only selectable
        // day, and the other five stay disabled.
        List<DateItemState> expected = new ArrayList<>(Collections.nCopies(7, DateItemState.DISABLED));
        expected.set(4, DateItemState.SELECTABLE);
        expected.set(6, DateItemState.SELECTED);
        assertEquals(expected, dayStates(fragment));
    }

    @Test
    public void theCloudRecordsOfTheCycleReachTheTimeline() throws Exception {
        CloudAndSdFragment fragment = openPageWithRecordTwoDaysAgo();
        long end = System.currentTimeMillis() + 10000;
        // Polls the same way as the calendar test, here until the no-record tip stops being
        // VISIBLE, that is, until the cycle's records have reached the timeline.
        while (fragment.noRecordTip.getVisibility() == android.view.View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals(android.view.View.GONE, fragment.noRecordTip.getVisibility());
    }

    @Test
    public void theMuteButtonMutesPlaybackWhenNotRecording() throws Exception {
        CloudAndSdFragment fragment = openPageWithRecordTwoDaysAgo();
        // showFile(PlayState.RUNNING) puts the fragment into its playing state without any stream,
        // so the voice button acts on playback. Nothing is recording at this point.
        fragment.showFile(PlayState.RUNNING);
        fragment.btnVoice.performClick();
        // Both videoAudio and LSAudio must switch to icon_mute. getCreatedFromResId tells which
        // resource each drawable was loaded from.
        assertEquals(R.drawable.icon_mute, shadowOf(fragment.videoAudio.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_mute, shadowOf(fragment.LSAudio.getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds the page's data: a cloud service that started three days ago and expires in 90 days,
     * one recording at noon two days ago, and the cam-cs device in the cache. It then opens the
     * page through the same start helper an app screen would use.
     */
    private CloudAndSdFragment openPageWithRecordTwoDaysAgo() {
        Calendar noonTwoDaysAgo = Calendar.getInstance();
        // Moving back two days and setting the hour to 12 keeps the recording inside that day
        // whatever the current time, because noon is far from both midnights.
        noonTwoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        noonTwoDaysAgo.set(Calendar.HOUR_OF_DAY, 12);
        // The service's times are in seconds (now divided by 1000, a day as 86400), while the
        // record's start_time is in milliseconds from the Calendar.
        long now = System.currentTimeMillis() / 1000;
        cloud.addCloudService("cam-cs", JsonParser.parseString("{\"chan_no\":1,\"service_id\":7,\"video_cover_days\":7,\"start_time\":" + (now - 3 * 86400)
                + ",\"expire_time\":" + (now + 90 * 86400) + "}").getAsJsonObject());
        cloud.load(JsonParser.parseString("{\"devices\":[{\"device_id\":\"cam-cs\"}],"
                + "\"records\":[{\"device_id\":\"cam-cs\",\"chan_no\":1,\"name\":\"rec_1\",\"start_time\":" + noonTwoDaysAgo.getTimeInMillis()
                + ",\"length\":30,\"size\":4,\"data\":\"AAAAAA==\"}]}").getAsJsonObject());
        Device device = new Device();
        device.setDeviceId("cam-cs");
        device.setDeviceType(DeviceType.IPC);
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        DeviceCache.getInstance().putDevice(device);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudAndSdActivity.start(host, "cam-cs");
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        CloudAndSdActivity page = Robolectric.buildActivity(CloudAndSdActivity.class, intent).setup().get();
        // Takes the first fragment the page's manager holds after setup() as the fragment under
        // test.
        return (CloudAndSdFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns an empty list while the date adapter is still null, so the polling loop keeps
     * waiting instead of failing before the calendar exists.
     */
    private static List<DateItemState> dayStates(CloudAndSdFragment fragment) {
        List<DateItemState> states = new ArrayList<>();
        if (fragment.dateAdapter != null) {
            for (DateItem item : fragment.dateAdapter.getItems()) {
                states.add(item.getState());
            }
        }
        return states;
    }
}
