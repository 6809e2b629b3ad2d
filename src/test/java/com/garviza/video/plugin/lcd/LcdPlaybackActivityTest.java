/*
 * Runs the LCD alarm playback screen from an intent that carries a MediaControlNotifyMessageParam
 * and an access id, with no camera or cloud to answer. The main test checks the header fields and
 * the speed and play/pause controls. It then waits for the failed load to raise its dialog,
 * injects a data error, and retries from the error panel, and the controller is taken down at the
 * end. The second test shows the screen finishing when it is started without the param.
 */
package com.garviza.video.plugin.lcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplicationTest;
import app.playback.source.RawDataSource;

import com.garviza.huawei.remote.mediacontrol.MediaControlNotifyMessageParam;
import com.garviza.video.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class LcdPlaybackActivityTest {

    @Test
    public void alarmClipScreenShowsTheAlarmTimeAndToggles() throws Exception {
        MediaControlNotifyMessageParam param = new MediaControlNotifyMessageParam();
        param.setGarvizaDeviceId("cam-1");
        // The part after :: is a millisecond timestamp, and the record time label is expected to
        // match it, since the same number is formatted below.
        param.setAlarmId("cam-1::1658743025273");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LcdPlaybackActivity.class)
                .putExtra(LcdPlaybackActivity.EXTRA_PARAM, param)
                .putExtra(LcdPlaybackActivity.EXTRA_ACCESS_ID, "access-1");

        ActivityController<LcdPlaybackActivity> controller = Robolectric.buildActivity(LcdPlaybackActivity.class, intent).setup();
        LcdPlaybackActivity screen = controller.get();

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(1658743025273L);
        // The expected text is built from the same millisecond value in the default time zone, so
        // the check holds in any zone without pinning a fixed date; the month gets +1 because
        // Calendar counts from 0.
        String expected = String.format(Locale.US, "%d-%02d-%02d %02d:%02d:%02d", time.get(Calendar.YEAR),
                time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        assertEquals(expected, ((TextView) screen.findViewById(R.id.tv_record_time)).getText().toString());
        assertEquals("Recording", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Right after setup the clip is still loading, so the spinner is shown and the error panel
        // is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());

        screen.findViewById(R.id.tv_btn_speed).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_speed).getVisibility());
        // Each tap flips the button's selected state: set after the first tap and cleared after
        // the second.
        screen.findViewById(R.id.iv_btn_play_pause).performClick();
        assertTrue(screen.findViewById(R.id.iv_btn_play_pause).isSelected());
        screen.findViewById(R.id.iv_btn_play_pause).performClick();
        assertFalse(screen.findViewById(R.id.iv_btn_play_pause).isSelected());

        // No camera or cloud answers here, so loading the clip ends in the error dialog.
        long deadline = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s and idles the main looper each round so the failure can post its
        // dialog; if none appears, dialog stays null and the next line fails.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unable to play the recording",
                ((TextView) dialog.findViewById(R.id.confirm_dialog_title)).getText().toString());

        // A data error shows the error panel; its retry hides it while the clip loads again.
        screen.onError(null, new RawDataSource.DataException("lost"));
        // idleFor advances the looper clock by 100 ms and runs anything the error call scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
        // The retry hides the error panel again once 100 ms of scheduled work has run.
        screen.findViewById(R.id.tv_btn_error_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());

        // the retried load ends with the screen, so its answer reaches no later test
        controller.pause().stop().destroy();
    }

    @Test
    public void startWithoutTheAlarmParamCloses() {
        LcdPlaybackActivity screen = Robolectric.buildActivity(LcdPlaybackActivity.class).setup().get();
        // Without EXTRA_PARAM the screen finishes during setup, so isFinishing is already true.
        assertTrue(screen.isFinishing());
    }
}
