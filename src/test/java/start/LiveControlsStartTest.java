package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.response.PtzPositionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The live view's controls, reached from the start as a new user taps them; what they did is read
 * from the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveControlsStartTest {

    private HostStart start;
    private String camera;

    @Before
    public void startAndAgree() {
        start = HostStart.start();
        camera = start.camera.getProperty("uuid");
        start.toPlayingLiveView();
    }

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void liveVideoStartsByItselfAndShowsTheCamerasFrame() {
        TextureView video = (TextureView) start.view("scale_texture_view");
        // the surface came after the start was asked for, and the player drew its frame into it
        assertTrue(video.isAvailable());
        assertNotNull(HostSurface.frameOf(video.getSurfaceTexture()));
        assertNotNull(video.getBitmap(64, 36));
    }

    @Test
    public void ptzRockerTurnsTheCamera() {
        int before = pan();
        start.tap("rl_yaokong");
        View rocker = start.view("pano_rockerview");
        // the panorama's rocker and the pane's rocker stand apart on the panel
        Rect panorama = new Rect();
        Rect pane = new Rect();
        rocker.getGlobalVisibleRect(panorama);
        start.view("direction_control_vertical_rockerview").getGlobalVisibleRect(pane);
        assertFalse(Rect.intersects(panorama, pane));
        touch(rocker, MotionEvent.ACTION_DOWN, 0.5f);
        touch(rocker, MotionEvent.ACTION_MOVE, 0.95f);
        start.run(500);
        touch(rocker, MotionEvent.ACTION_UP, 0.95f);
        for (int i = 0; i < 40 && pan() <= before; i++) {
            start.run(250);
        }
        assertTrue(pan() > before);
        // the next move goes through too
        int after = pan();
        touch(rocker, MotionEvent.ACTION_DOWN, 0.5f);
        touch(rocker, MotionEvent.ACTION_MOVE, 0.95f);
        start.run(500);
        touch(rocker, MotionEvent.ACTION_UP, 0.95f);
        for (int i = 0; i < 40 && pan() <= after; i++) {
            start.run(250);
        }
        assertTrue(pan() > after);
    }

    @Test
    public void paneRockerTiltsTheCamera() {
        int before = tilt();
        start.tap("rl_yaokong");
        View rocker = start.view("direction_control_vertical_rockerview");
        assertTrue(rocker.isShown());
        touch(rocker, MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
        touch(rocker, MotionEvent.ACTION_MOVE, 0.5f, 0.05f);
        start.run(500);
        touch(rocker, MotionEvent.ACTION_UP, 0.5f, 0.05f);
        // the stand-in camera counts its tilt from the top
        for (int i = 0; i < 40 && tilt() >= before; i++) {
            start.run(250);
        }
        assertTrue(tilt() < before);
    }

    @Test
    public void screenshotSavesTheFrameAndShowsItsThumbnail() {
        // the first tap shows what captures are for; the next one takes the picture
        start.tap("rl_screenshot").tap("velravik_info_dialog_ok_btn").run(1300).tap("rl_screenshot");
        File[] shots = FilePathUtil.getSnapshotDir(start.current(), camera).listFiles();
        assertEquals(1, shots.length);
        // the thumbnail shows that picture, and fades out after a moment
        assertTrue(start.view("rl_capture_thumb").isShown());
        assertEquals(shots[0].getPath(), start.view("iv_capture_thumb").getTag());
        for (int i = 0; i < 20 && start.view("rl_capture_thumb").isShown(); i++) {
            start.run(500);
        }
        assertFalse(start.view("rl_capture_thumb").isShown());
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void recordItemIsSelectedWhileTheLiveViewRecordsAndNotOnceTheFileIsSaved() {
        // the first tap tells where recordings are saved; the next one starts recording
        start.tap("rl_record").tap("velravik_info_dialog_ok_btn").tap("rl_record");
        View recordIcon = start.view("rl_record").findViewById(R.id.iv_record);
        assertTrue(recordIcon.isSelected());
        assertFalse(start.view("service_button").isEnabled() || start.view("guard_button").isEnabled());
        for (int i = 0; i < 40 && ((android.widget.TextView) start.view("tv_record_time")).getText().toString().compareTo("00:04") < 0; i++) {
            start.run(500);
        }
        start.tap("rl_record");
        assertFalse(recordIcon.isSelected());
        assertTrue(start.view("service_button").isEnabled() && start.view("guard_button").isEnabled());
        assertEquals("Recording saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, FilePathUtil.getRecordingDir(start.current(), camera).list().length);
    }

    @Test
    public void settingsDuringARecordingAskFirstAndYesSavesItBeforeTheyOpen() {
        start.tap("rl_record").tap("velravik_info_dialog_ok_btn").tap("rl_record");
        View recordIcon = start.view("rl_record").findViewById(R.id.iv_record);
        for (int i = 0; i < 40 && ((android.widget.TextView) start.view("tv_record_time")).getText().toString().compareTo("00:04") < 0; i++) {
            start.run(500);
        }
        // No stays in the live view, still recording
        start.tap("iv_setting");
        assertTrue(start.texts().contains(start.current().getString(R.string.record_break_tip)));
        start.tapText("No");
        assertTrue(recordIcon.isSelected());
        assertTrue(start.current() instanceof com.garviza.video.plugin.specialvideo.SpecialVideoActivity);
        // Yes saves the recording and opens the settings
        start.tap("iv_setting").tapText("Yes");
        assertFalse(recordIcon.isSelected());
        assertEquals("Recording saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, FilePathUtil.getRecordingDir(start.current(), camera).list().length);
        assertTrue(start.texts(), start.current() instanceof com.garviza.video.plugin.c314.setting.SettingForGDActivity);
    }

    @Test
    public void listenPlaysTheCamerasSoundAndShowsItOnTheButton() {
        start.tap("iv_mute");
        assertEquals(PlaybackStatus.VoiceState.Voice_Start_Success, PlaybackStatusRegistry.getInstance().getStatus(camera).getVoiceState());
        ImageView listen = (ImageView) start.view("iv_mute");
        assertEquals(R.drawable.icon_sound_on, shadowOf(listen.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void talkStartsAndStopsTheCamerasTalkBack() {
        // the user, who let the app use the microphone, taps Talk: the first tap tells how to stop, which a tap beside closes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start.tap("rl_talk").back().tap("rl_talk").run(1500);
        PlaybackStatus status = PlaybackStatusRegistry.getInstance().getStatus(camera);
        assertEquals(PlaybackStatus.TalkState.Talk_Start_Success, status.getTalkState());
        start.tap("rl_talk").run(1500);
        assertEquals(PlaybackStatus.TalkState.Talk_Stop_Success, status.getTalkState());
    }

    @Test
    public void fullscreenTurnsTheScreenAndBackReturnsToPortrait() {
        int dayRow = top("day_text"), tagRow = top("view_pager");
        start.tap("iv_zoom_screen");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, start.current().getRequestedOrientation());
        // the screen turned: the video fills it and the function bar is gone
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, start.current().getResources().getConfiguration().orientation);
        assertEquals(start.current().getWindow().getDecorView().getHeight(), start.view("rl_play_fragment").getHeight());
        assertEquals(start.current().getWindow().getDecorView().getWidth(), start.view("rl_play_fragment").getWidth());
        assertFalse(start.view("rl_screenshot").getGlobalVisibleRect(new Rect()));
        // back leaves fullscreen, not the plug-in
        start.back();
        assertEquals(Configuration.ORIENTATION_PORTRAIT, start.current().getResources().getConfiguration().orientation);
        assertTrue(start.view("rl_screenshot").getGlobalVisibleRect(new Rect()));
        // the history's date row and its tag row sit where they sat before
        assertEquals(dayRow, top("day_text"));
        assertEquals(tagRow, top("view_pager"));
    }

    @Test
    public void fullscreenPtzButtonOpensTheRockerThatTurnsTheCamera() {
        int before = pan();
        start.tap("iv_zoom_screen").tap("iv_direction");
        assertTrue(start.view("rockerview").isShown());
        start.drag("rockerview", 150, 0);
        for (int i = 0; i < 40 && pan() <= before; i++) {
            start.run(250);
        }
        assertTrue(pan() > before);
    }

    private int top(String idName) {
        int[] xy = new int[2];
        start.view(idName).getLocationOnScreen(xy);
        return xy[1];
    }

    @Test
    public void sleepOnTheBarPutsTheCameraToSleepAndOpenWakesIt() {
        start.drag("rl_center_1", -600, 0).tap("rl_dormancy");
        for (int i = 0; i < 20 && DeviceCache.getInstance().getDevice(camera).getOnlineType() != OnlineType.SLEEP; i++) {
            start.run(500);
        }
        assertEquals(OnlineType.SLEEP, DeviceCache.getInstance().getDevice(camera).getOnlineType());
        assertTrue(start.view("tv_dev_offline").isShown());
        assertEquals("Turn on camera", ((android.widget.TextView) start.view("tv_open_dev")).getText().toString());
        // the user looks into the settings and comes back to the sleeping camera before waking it
        start.tap("iv_setting").back().tap("tv_open_dev");
        for (int i = 0; i < 20 && !(start.view("tv_traffic").isShown() && start.view("tv_live").isShown()); i++) {
            start.run(500);
        }
        assertEquals(OnlineType.ONLINE, DeviceCache.getInstance().getDevice(camera).getOnlineType());
        assertTrue(start.view("tv_traffic").isShown());
        // the Live mark and the video's row of icons are back
        assertTrue(start.view("tv_live").isShown());
        assertTrue(start.view("iv_mute").isShown());
        // the video area shows the camera's picture again: its frame is in the texture, and no sleep view covers it
        TextureView video = (TextureView) start.view("scale_texture_view");
        assertTrue(video.isShown());
        assertNotNull(HostSurface.frameOf(video.getSurfaceTexture()));
        android.view.ViewGroup area = (android.view.ViewGroup) video.getParent();
        for (int i = area.indexOfChild(video) + 1; i < area.getChildCount(); i++) {
            View over = area.getChildAt(i);
            assertFalse(over.toString(), over.isShown() && over.getBackground() != null);
        }
    }

    @Test
    public void panoramaButtonAsksBeforeDrawing() {
        start.tap("rl_yaokong").tap("pano_draw_button");
        // no panorama yet: the dialog offers the first drawing
        assertTrue(start.texts().contains(start.current().getString(com.garviza.video.plugin.R.string.first_draw_pano_img)));
        // OK starts the drawing: the camera turns, and the pad shows the default panorama, which Glide
        // loads by its resource id from the plug-in's package, until the drawn one comes
        start.tapText("OK");
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Glide")) {
            // (the history's list of SD alarms asks Glide for thumbnails at the same time, which nothing in the app can fetch)
            assertFalse(item.msg, item.msg.startsWith("Load failed") && !item.msg.startsWith("Load failed for SdThumbnailInfo"));
        }
        // the camera's pictures are joined and the pad shows the drawn panorama
        for (int i = 0; i < 40 && start.view("pano_loading_view").isShown(); i++) {
            start.run(500);
        }
        assertFalse(start.view("pano_loading_view").isShown());
        assertTrue(start.view("pano_draw_button").isEnabled());
        // a tap on a point of it turns the camera there
        int before = pan();
        start.tap("pano_image");
        for (int i = 0; i < 20 && pan() == before; i++) {
            start.run(500);
        }
        assertFalse(pan() == before);
    }

    private int pan() {
        return position().getPan_angle();
    }

    private int tilt() {
        return position().getTilt_angle();
    }

    private PtzPositionResponse position() {
        return SdkManager.get().command().ptzPosition(DeviceCommands.buildCmdInfo(camera), new PtzPositionRequest(1))
                .toBlocking().first();
    }

    private static void touch(View view, int action, float xFraction) {
        touch(view, action, xFraction, 0.5f);
    }

    private static void touch(View view, int action, float xFraction, float yFraction) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() * xFraction, view.getHeight() * yFraction, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
