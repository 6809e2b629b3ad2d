package com.garviza.video.plugin.playback.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenravio.libijkplayer.mode.PlayType;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.c314.test.db.CloudDbHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.device.bean.CloudRecordInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.Calendar;

import start.HostStart;

/**
 * The history under the live view: its day arrows and tabs, the cloud timeline of a day with its
 * records and alarm messages, the bulk delete of those messages, a cloud and an SD download and the local files.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// the start's phone screen (start/robolectric.properties)
@Config(qualifiers = "w360dp-h640dp")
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
        Calendar day = shownDay();
        start.tap("day_left");
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals((day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH), ((TextView) start.view("day_text")).getText().toString());
        start.tap("day_right");
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals((day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH), ((TextView) start.view("day_text")).getText().toString());
        IpcCloudAndSdFragment history = find(start.current(), IpcCloudAndSdFragment.class);
        start.tap("sd_tab");
        assertEquals(1, history.binding.cloudSdLayout.viewPager.getCurrentItem());
        // on the day before, the SD page lists the stand-in camera's card: ten minutes at each of its 24 hours (the card
        // holds the last 48 hours from when the app lists it)
        CloudSdFragment sd = find(start.current(), CloudSdFragment.class);
        start.tap("day_left");
        // (until that day's list has come, which begins on the day: today's may come before it)
        for (int i = 0; i < 20 && (sd.getPendingRecordList() == null || sd.getPendingRecordList().get(0).getStartTime() >= sd.getSecondsOfDayStart() + 86400000L); i++) {
            start.run(500);
        }
        assertEquals(24, sd.getPendingRecordList().size());
        start.tap("cloud_tab");
        assertEquals(0, history.binding.cloudSdLayout.viewPager.getCurrentItem());
        // the record two hours on from the day's first (where the ruler shows the day), played on the SD timeline, downloads as
        // a range that runs past the record's end (to the next record's frames) into the local files
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        start.tap("sd_tab").drag("time_aixs_view", 0, 240);
        for (int i = 0; i < 20 && !(start.view("download_message_image").isShown() && start.view("iv_pause_or_resume").isEnabled()); i++) {
            start.run(500);
        }
        // playback shows pause/resume and the speed menu
        IJKPlayerFragment player = find(start.current(), IJKPlayerFragment.class);
        start.tap("iv_pause_or_resume");
        assertEquals(com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState.Pause, player.playStatus.getPlayState());
        start.tap("iv_pause_or_resume").tap("tv_speed");
        assertTrue(start.texts(), start.popup() != null);
        start.back();
        start.tap("download_message_image").tap("download_layout");
        for (int i = 0; i < 60 && !"Download finished".equals(ShadowToast.getTextOfLatestToast()); i++) {
            start.run(1000);
        }
        assertEquals(start.texts(), "Download finished", ShadowToast.getTextOfLatestToast());
        assertEquals(1, localFiles());
    }

    @Test
    public void theCloudTimelineShowsTheDaysRecordsAndAlarmsAndDeletesThem() {
        openLiveView();
        CloudTimelineFragment timeline = find(start.current(), CloudTimelineFragment.class);
        assertEquals(1, planRecords(timeline));
        assertEquals(1, timeline.alarmMessages.size());
        // the alarm's thumbnail shows its picture, and a tap on it plays its clip
        assertTrue(((android.widget.ImageView) start.view("img")).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        start.tap("vtav_item_count");
        assertEquals(com.fenravio.libijkplayer.mode.PlayType.CLOUD_CLIPS_PLAY, find(start.current(), IJKPlayerFragment.class).player.getPlayType());

        timeline.binding.timeAxisView.performLongPress();
        start.run(2000);
        // a person moving (type 14), as the message filter names it
        assertEquals("Person moving", ((TextView) start.view("tv_message_type")).getText().toString());
        start.tap("select_all");
        start.tap("delete");
        start.tap("velravik_info_dialog_ok_btn");
        System.out.print(start.texts());
        assertTrue(start.cloud.getMessages().isEmpty());
    }

    @Test
    public void aSecondVisitOfTheDayReadsItsRecordsFromTheCache() {
        openLiveView();
        // with the cloud out of reach, the day shown again keeps the record that the first visit cached
        start.cloud.stop();
        start.tap("day_left").tap("day_right").run(3000);
        assertEquals(1, planRecords(find(start.current(), CloudTimelineFragment.class)));
    }

    @Test
    public void aDragIntoTheDaysEarlierRecordPlaysItFromTheTimeDraggedTo() {
        openLiveView();
        // the day before: a record from 12:00 to 12:30, and one from 11:20 to 11:50 given after it
        Calendar noon = shownDay();
        noon.add(Calendar.DAY_OF_MONTH, -1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        start.cloud.load(JsonParser.parseString("{\"records\":[" + record("00000021", noon.getTimeInMillis()) + "," + record("00000020", noon.getTimeInMillis() - 2400000) + "]}").getAsJsonObject());
        CloudTimelineFragment timeline = find(start.tap("day_left").current(), CloudTimelineFragment.class);
        for (int i = 0; i < 20 && planRecords(timeline) != 2; i++) {
            start.run(500);
        }
        com.zendanor.timeaxisview.VideoTimeAxisView axis = timeline.getTimeAxisView();
        // a finger moves the ruler from where the day shows it to 11:30 (60 dp a half hour)
        int to = 11 * 3600 + 1800;
        start.drag("time_aixs_view", 0, (int) ((to - axis.getCurrentTime()) * start.current().getResources().getDisplayMetrics().density / 30));
        IJKPlayerFragment player = find(start.current(), IJKPlayerFragment.class);
        for (int i = 0; i < 20 && player.currentTimeMs == 0; i++) {
            start.run(500);
        }
        // the earlier record plays from its key frame (one each 56 s) at or before the time dragged to
        int second = secondOfDay(player.playInfo.getStartTime());
        assertTrue(second + " s begun, " + to + " s dragged to", second <= to + 30 && second > to - 90);
    }

    @Test
    public void aRecordsAlarmIsDeletedFromTheCacheForItsCameraAlone() {
        CloudDbHelper db = new CloudDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
        for (String camera : new String[]{"cam-a", "cam-b"}) {
            PushMsg msg = new PushMsg();
            msg.setDeviceId(camera);
            msg.setCreateTime(1000L);
            db.savePushMsg(msg);
        }
        db.deletePushMsgByStartTime(new CloudRecordInfo("cam-a", 1, 1000L, 30000L, RecordType.ALERT_RECORD, false));
        assertFalse(db.hasPushMsg(1000L, "cam-a"));
        assertTrue(db.hasPushMsg(1000L, "cam-b"));
    }

    private static int secondOfDay(long time) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        return at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND);
    }

    private static int planRecords(CloudTimelineFragment timeline) {
        int records = 0;
        for (com.zendanor.video.device.bean.CloudRecordInfo info : timeline.getRecordInfos()) {
            records += info.getRecordType() == com.velravik.sdk.platform.constant.cloud.RecordType.PLAN_RECORD ? 1 : 0;
        }
        return records;
    }

    @Test
    public void aCloudDownloadBecomesAnMp4ThatTheLocalFilesList() {
        openLiveView();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        // seek near the start of the record (28 min back) on the timeline, so that its play outlasts the steps below on a
        // loaded machine; while it plays, the download icon opens the range picker with its range from the time played
        com.zendanor.timeaxisview.VideoTimeAxisView axis = (com.zendanor.timeaxisview.VideoTimeAxisView) start.drag("time_aixs_view", 0, -56).view("time_aixs_view");
        int dragged = axis.getCurrentTime();
        start.run(2000);
        // the played time goes on along real time on the timeline (its cursor and time label), stops
        // while paused, goes on when resumed, and runs faster at 2x
        IJKPlayerFragment player = find(start.current(), IJKPlayerFragment.class);
        for (int i = 0; i < 20 && player.currentTimeMs == 0; i++) {
            start.run(500);
        }
        // the play starts from the record's key frame (one each 56 s) at or before the time dragged to
        int second = secondOfDay(player.playInfo.getStartTime());
        assertTrue(second + " s begun, " + dragged + " s dragged to", second <= dragged && second > dragged - 57);
        int at = axis.getCurrentTime();
        start.run(3000);
        int played = axis.getCurrentTime() - at;
        assertTrue(played + " s played in 3 s", played >= 1);
        start.tap("iv_pause_or_resume");
        at = axis.getCurrentTime();
        start.run(1000);
        assertEquals(at, axis.getCurrentTime());
        start.tap("iv_pause_or_resume").run(1500);
        assertTrue(axis.getCurrentTime() > at);
        start.tap("tv_speed");
        long before = player.currentTimeMs;
        start.tapText("2x");
        // (the play begins anew from the key frame before the time played: wait until its own time shows, below the time
        // that the play before had reached, which still reports until the new one starts)
        for (int i = 0; i < 40 && (player.playInfo.getSpeed() != 2 || player.currentTimeMs <= 0 || player.currentTimeMs >= before
                || axis.getCurrentTime() < secondOfDay(player.playInfo.getStartTime()) || axis.getCurrentTime() > secondOfDay(player.playInfo.getStartTime()) + before / 1000); i++) {
            start.run(250);
        }
        at = axis.getCurrentTime();
        start.run(3000);
        assertTrue(axis.getCurrentTime() - at + " s played at 2x, " + played + " s at 1x in as long", axis.getCurrentTime() - at > played);
        start.tap("download_message_image");
        int toasts = ShadowToast.shownToastCount();
        start.tap("download_layout");
        for (int i = 0; i < 60 && ShadowToast.shownToastCount() == toasts; i++) {
            start.run(500);
        }
        // (and a moment more, in which a second toast of the same end would show)
        start.run(1000);
        System.out.print(start.texts());
        // the user is told once
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Download finished", ShadowToast.getTextOfLatestToast());
        File[] files = FilePathUtil.getMsgVideoDir(start.current(), start.camera.getProperty("uuid")).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        // named by the account's name, the record's time and its channel
        assertTrue(files[0].getName(), files[0].getName().matches(com.velravik.cloudstub.CloudReplacement.ACCOUNT_NAME + "_\\d+_1\\.mp4"));
        assertEquals(1, localFiles());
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
        assertEquals(2, localFiles());
        // the recording (listed first, the newest) plays in the app's player of local recordings
        start.tap("file_explore_item_image").tap("file_explore_item_play");
        assertTrue(start.texts(), start.current() instanceof com.zendanor.video.device.activity.LocalRecordVideoActivity);
        String path = start.current().getIntent().getStringExtra("filePath");
        assertTrue(new File(path).length() > 0);
        // its player has the file and plays it under the page's back button, which goes back to the files
        android.media.MediaPlayer player = (android.media.MediaPlayer) find(start.current(),
                com.zendanor.video.device.videotype.LocalRecordFragment.class).splayer.getPlayerAt(0);
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(path), org.robolectric.Shadows.shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        start.tap("btn_back");
        assertTrue(start.texts(), start.current() instanceof com.zendanor.video.localfile.GalleryExplore);
    }

    @Test
    public void theRecordButtonIsSelectedWhileAPlayedRecordIsRecordedAndNotOnceThePlayEndsIt() {
        openLiveView();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
        // 10 min back, so that the play soon reaches the record's end (from its start, it plays some 50 s)
        start.drag("time_aixs_view", 0, -20);
        IJKPlayerFragment player = find(start.current(), IJKPlayerFragment.class);
        for (int i = 0; i < 40 && (player.currentTimeMs == 0 || !start.view("iv_record_").isShown()); i++) {
            start.run(500);
        }
        // (the first tap tells where recordings are saved)
        start.tap("iv_record_").tap("velravik_info_dialog_ok_btn").tap("iv_record_");
        assertTrue(start.view("iv_record_").isSelected());
        for (int i = 0; i < 240 && start.view("iv_record_").isSelected(); i++) {
            start.run(500);
        }
        assertEquals(com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState.Play_End, player.playStatus.getPlayState());
        assertEquals(false, start.view("iv_record_").isSelected());
        assertEquals("Recording saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, FilePathUtil.getRecordingDir(start.current(), start.camera.getProperty("uuid")).list().length);
        // leaving sends the recording's report, which tells what kind of play was recorded
        start.back();
        JsonObject report = null;
        for (int i = 0; i < 40 && report == null; i++) {
            for (JsonObject event : start.run(250).cloud.getEvents()) {
                report = event.has("req_pri_rec_begin") ? event : report;
            }
        }
        assertEquals(PlayType.CLOUD_ALL_DAY_PLAY.name(), report.get("req_pri_rec_type").getAsString());
    }

    /** Opens the local files from the settings, scrolled down to them as a user does, and counts the files that they list. */
    private int localFiles() {
        start.tap("iv_setting").drag("name_rl", 0, -300).drag("name_rl", 0, -300).tap("local_file_rl").run(2000);
        return ((android.widget.GridView) start.view("file_explore_grid")).getAdapter().getCount();
    }

    /**
     * A record's file as the camera uploads it (30 min, played by the stand-in player as some 50 s at 1x, so that a play outlasts a
     * test's steps on a loaded machine): an H.264 stream with the SPS and PPS of a 1280x720 picture before each key frame, every 192 KB.
     */
    private static final byte[] RECORD = new byte[6 << 20];

    static {
        byte[] head = {0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1f, (byte) 0xda, 0x01, 0x40, 0x16, (byte) 0xe4, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80,
                0, 0, 0, 1, 0x65};
        for (int at = 0; at < RECORD.length; at += 192 << 10) {
            System.arraycopy(head, 0, RECORD, at, head.length);
        }
    }

    /** The alarm's picture: a 12x8 PNG, base64. */
    private static final String PICTURE;

    static {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        PICTURE = java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** Starts the program with a cloud service, a record and an alarm of today, and agrees to the terms. */
    private void openLiveView() {
        // the camera has the multi-download feature
        start = HostStart.start(HostStart.cameraFromOptions(), s -> s.cloud.load(JsonParser.parseString("{\"devices\":[{\"device_id\":\""
                + s.camera.getProperty("uuid") + "\",\"like_name\":\"" + s.camera.getProperty("deviceName") + "\",\"product_code\":\""
                + s.camera.getProperty("product_code") + "\",\"online\":1,\"chan_num\":1,\"product_types\":[1],"
                + "\"features\":\"DANA_VIDEO_HAVE_SUPPORT_MULTIPLE_DOWNLOADS_WITH_LIMIT\"}]}").getAsJsonObject()));
        String id = start.camera.getProperty("uuid");
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long at = Math.max(today.getTimeInMillis(), now - 1800000);
        start.cloud.addCloudService(id, JsonParser.parseString("{\"chan_no\":1,\"service_id\":7,\"video_cover_days\":7,"
                + "\"start_time\":" + (now / 1000 - 3 * 86400) + ",\"expire_time\":" + (now / 1000 + 86400) + "}").getAsJsonObject());
        // the cloud names a clip's files by an 8-digit index, from which the app asks for the next one
        start.cloud.load(JsonParser.parseString("{\"records\":[" + record("00000031", at) + "],"
                + "\"messages\":[{\"device_id\":\"" + id + "\",\"msg_id\":31,\"push_id\":\"push-31\",\"create_time\":" + (at + 1000)
                + ",\"msg_type\":14,\"time_len\":30,\"real_time_len\":30,\"record_names\":[\"00000031\"],\"att_name\":\"pic_31\",\"att_data\":\"" + PICTURE + "\"}]}").getAsJsonObject());
        start.toPlayingLiveView();
        System.out.print(start.texts());
    }

    /** A record of 30 min from the given time, with its file. */
    private String record(String name, long at) {
        return "{\"device_id\":\"" + start.camera.getProperty("uuid") + "\",\"chan_no\":1,\"name\":\"" + name + "\",\"start_time\":" + at
                + ",\"length\":1800000,\"size\":" + RECORD.length + ",\"data\":\"" + java.util.Base64.getEncoder().encodeToString(RECORD) + "\"}";
    }

    /** The day that the cloud page shows, as the app read it from the clock (which a test that spans midnight reads later). */
    private Calendar shownDay() {
        CloudTimelineFragment timeline = find(start.current(), CloudTimelineFragment.class);
        return new java.util.GregorianCalendar(timeline.year, timeline.month - 1, timeline.day);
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
