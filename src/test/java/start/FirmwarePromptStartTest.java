package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.video.views.UserGuideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/**
 * The live view's firmware check: the host says it has a newer firmware for the camera, and on a
 * visit after the first one's guide the live view prompts for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwarePromptStartTest {

    private HostStart start;

    @After
    public void tearDown() {
        if (start != null) {
            start.stop();
        }
    }

    private static UserGuideView guide(View view) {
        if (view instanceof UserGuideView) {
            return (UserGuideView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            UserGuideView found = guide(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The host starts the plug-in again, the host offering firmware 2.2.0. */
    private HostStart visit(Properties camera) {
        if (start != null) {
            start.stop();
        }
        start = HostStart.start(camera, s -> s.host.setFirmwareUpdate("host-dev-1", "2.2.0", "Faster wake-up"));
        return start;
    }

    @Test
    public void aLaterVisitPromptsForTheHostsNewFirmwareUntilTheUserSaysLater() {
        Properties camera = HostStart.cameraFromOptions();
        camera.setProperty("hasDeviceNewVersion", "true");
        // The first visit shows the guide instead: the user touches through its three steps.
        visit(camera).tapText("Agree").tap("tv_skip_ai");
        UserGuideView guide = guide(start.current().getWindow().getDecorView());
        for (int i = 0; i < 3; i++) {
            guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        String texts = visit(camera).texts();
        System.out.print(texts);
        assertTrue(texts, texts.contains("tv_version: Current version 2.1.0, new version 2.2.0\n"));
        start.tap("velravik_info_dialog_cancel_btn");
        texts = visit(camera).texts();
        assertFalse(texts, texts.contains("2.2.0"));
    }
}
