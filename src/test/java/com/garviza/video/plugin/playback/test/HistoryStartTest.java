package com.garviza.video.plugin.playback.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.download.presenter.DownloadPresenterImpl;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import java.util.Calendar;

import start.HostStart;

/**
 * The history under the live view: its day arrows and tabs, the cloud timeline of a day with its
 * records and alarm messages, the bulk delete of those messages, and a cloud download.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStartTest {

    private HostStart start;

    @After
    public void stop() {
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void theArrowsGoToTheDayBeforeAndBackAndTheTabsSwitch() {
        openLiveView();
        Calendar day = Calendar.getInstance();
        start.tap("day_left");
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals((day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH), ((TextView) start.view("day_text")).getText().toString());
        start.tap("day_right");
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals((day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH), ((TextView) start.view("day_text")).getText().toString());
        IpcCloudAndSdFragment history = find(start.current(), IpcCloudAndSdFragment.class);
        start.tap("sd_tab");
        assertEquals(1, history.binding.cloudSdLayout.viewPager.getCurrentItem());
        start.tap("cloud_tab");
        assertEquals(0, history.binding.cloudSdLayout.viewPager.getCurrentItem());
    }

    @Test
    public void theCloudTimelineShowsTheDaysRecordsAndAlarmsAndDeletesThem() {
        openLiveView();
        CloudTimelineFragment timeline = find(start.current(), CloudTimelineFragment.class);
        int records = 0;
        for (com.zendanor.video.device.bean.CloudRecordInfo info : timeline.getRecordInfos()) {
            records += info.getRecordType() == com.velravik.sdk.platform.constant.cloud.RecordType.PLAN_RECORD ? 1 : 0;
        }
        assertEquals(1, records);
        assertEquals(1, timeline.alarmMessages.size());

        timeline.binding.timeAxisView.performLongPress();
        start.run(2000);
        start.tap("select_all");
        start.tap("delete");
        start.tap("velravik_info_dialog_ok_btn");
        System.out.print(start.texts());
        assertTrue(start.cloud.getMessages().isEmpty());
    }

    @Test
    public void aCloudDownloadBecomesAnMp4InTheLocalFiles() {
        openLiveView();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        long now = System.currentTimeMillis();
        find(start.current(), IpcVideoFragment2.class).downloadTimeRange(now - 700000, now - 500000, DownloadPresenterImpl.PAGE_TYPE_ALARM);
        start.run(5000);
        System.out.print(start.texts());
        File[] files = FilePathUtil.getMsgVideoDir(start.current(), start.camera.getProperty("uuid")).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }

    @Test
    public void aScreenshotAndARecordingLandInTheLocalFilesFolders() {
        openLiveView();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        start.tap("tv_screenshot");
        start.tap("velravik_info_dialog_ok_btn");
        start.tap("tv_screenshot");
        start.tap("tv_record");
        start.run(3000);
        start.tap("tv_record");
        String folder = start.camera.getProperty("uuid");
        assertEquals(1, FilePathUtil.getSnapshotDir(start.current(), folder).list().length);
        assertEquals(1, FilePathUtil.getRecordingDir(start.current(), folder).list().length);
        assertTrue(FilePathUtil.getThumbnailDir(start.current(), folder).list().length > 0);
    }

    /** Starts the program with a cloud service, a record and an alarm of today, and agrees to the terms. */
    private void openLiveView() {
        start = HostStart.start();
        String id = start.camera.getProperty("uuid");
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        long at = Math.max(today.getTimeInMillis(), now - 600000);
        start.cloud.load(JsonParser.parseString("{\"services\":{\"" + id + "\":[{\"chan_no\":1,\"service_id\":7,\"video_cover_days\":7,"
                + "\"start_time\":" + (now / 1000 - 3 * 86400) + ",\"expire_time\":" + (now / 1000 + 86400) + "}]},"
                + "\"records\":[{\"device_id\":\"" + id + "\",\"chan_no\":1,\"name\":\"rec_31\",\"start_time\":" + at
                + ",\"length\":60000,\"size\":4,\"data\":\"AAAAAA==\"}],"
                + "\"messages\":[{\"device_id\":\"" + id + "\",\"msg_id\":31,\"push_id\":\"push-31\",\"create_time\":" + (at + 1000)
                + ",\"msg_type\":1,\"time_len\":30,\"record_names\":[\"rec_31\"]}]}").getAsJsonObject());
        start.tapText("Agree").tap("tv_skip_ai").run(5000);
        System.out.print(start.texts());
    }

    private static <T extends Fragment> T find(android.app.Activity activity, Class<T> type) {
        java.util.Deque<Fragment> fragments = new java.util.ArrayDeque<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            Fragment fragment = fragments.pop();
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
