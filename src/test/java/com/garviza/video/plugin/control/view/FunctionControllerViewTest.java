/*
 * Drives FunctionControllerView inside a bare activity and records each listener callback as a
 * name in calls, in order. The single test first taps each menu entry. It then switches the page,
 * the connection state, button enablement and download progress, idling the main looper where the
 * view's changes only show after posted work runs.
 */
package com.garviza.video.plugin.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class FunctionControllerViewTest {

    /**
     * Callbacks append here in the order they arrive, so equality checks order as well as content.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback appends one name. onPspClicked adds nothing, and onFullScreenClicked is logged
     * as "download".
     */
    private final FunctionControllerListener listener = new FunctionControllerListener() {
        @Override
        public void clickRecord() {
            calls.add("record");
        }

        @Override
        public void clickTalk() {
            calls.add("talk");
        }

        @Override
        public void onFullScreenClicked() {
            calls.add("download");
        }

        @Override
        public void onPspClicked() {
        }

        @Override
        public void clickScreenshot() {
            calls.add("screenshot");
        }

        @Override
        public void clickDormancy() {
            calls.add("dormancy");
        }

        @Override
        public void cancelDownload(boolean cancel) {
            calls.add("cancel " + cancel);
        }
    };

    @Test
    public void menuTapsReachTheListenerAndStateChangesShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FunctionControllerView view = new FunctionControllerView(activity);
        activity.setContentView(view);
        view.setEventCallBack(listener);
        // The menu pager adds its pages on the first layout pass.
        shadowOf(Looper.getMainLooper()).idle();

        view.findViewById(R.id.rl_screenshot).performClick();
        view.findViewById(R.id.rl_talk).performClick();
        view.findViewById(R.id.rl_record).performClick();
        view.findViewById(R.id.rl_dormancy).performClick();
        // The download message image reports through onFullScreenClicked, which is why "download"
        // closes the expected list.
        view.findViewById(R.id.download_message_image).performClick();
        // The list must match in order, so every tap has to reach the listener synchronously, in
        // click order.
        assertEquals(List.of("screenshot", "talk", "record", "dormancy", "download"), calls);

        // Live play shows the menu pager, playback the screenshot/record/download panel.
        view.setPageIndex(1);
        // Page index 1 shows rl_center_1 and hides rl_center_0.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_center_1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_center_0).getVisibility());

        view.setConnectionState(DeviceOnlineState.SLEEP);
        // In the SLEEP state the dormancy label is expected to read "Turn on".
        assertEquals("Turn on", ((TextView) view.findViewById(R.id.tv_dormancy)).getText().toString());

        view.setBtnEnable(DeviceOnlineState.OFFLINE);
        // setBtnEnable's effect is checked only after the looper runs, so each check follows an
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.findViewById(R.id.rl_talk).isEnabled());
        view.setBtnEnable(DeviceOnlineState.ONLINE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.findViewById(R.id.rl_talk).isEnabled());

        view.showDownloadProgress();
        view.findViewById(R.id.cancel_download).performClick();
        // Cancelling reports true through cancelDownload and puts the download image back in place
        // of the cancel button.
        assertEquals("cancel true", calls.get(calls.size() - 1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.download_message_image).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cancel_download).getVisibility());
    }
}
