package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start as the host makes it, for a new user: the terms are agreed, the AI offer skipped, and
 * the live view then plays the stand-in camera's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private HostStart start;

    @After
    public void stop() {
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void newUserAgreesAndTheLiveViewPlaysTheCamera() {
        start = HostStart.start();
        assertTrue(start.current() instanceof SpecialVideoActivity);

        agreeUntilTheAiOffer();
        start.tap("tv_skip_ai");
        TextView traffic = (TextView) start.view("tv_traffic");
        for (int i = 0; i < 30 && !(traffic.isShown() && traffic.getText().toString().contains("fps")); i++) {
            start.run(500);
        }
        start.run(2000);

        // frames arrive: the live view counts the stream's frames per second
        Matcher rate = Pattern.compile("(\\d+)fps").matcher(traffic.getText());
        assertTrue(traffic.getText().toString(), traffic.isShown() && rate.find());
        // frames, not bytes: the stand-in camera sends 25 a second
        int fps = Integer.parseInt(rate.group(1));
        assertTrue(traffic.getText().toString(), fps > 0 && fps <= 30);
        // the waiting dialog is gone and the function bar takes taps
        assertNull(start.dialog());
        View screenshot = start.view("tv_screenshot");
        for (View v = screenshot; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(v.isEnabled());
        }
        assertEquals("Hall camera", ((TextView) start.view("tv_dev_title")).getText().toString());

        // the first-use guide dims the live view until the user has tapped through its three steps
        View guide = start.view("user_guide");
        assertTrue(guide.isShown());
        start.tap("user_guide").tap("user_guide").tap("user_guide");
        assertNull(guide.getParent());
    }

    @Test
    public void theCustomerServiceButtonWaitsForThePlayer() {
        start = HostStart.start();
        // before the AI offer is answered there is no player yet: the tap is ignored
        agreeUntilTheAiOffer();
        start.tap("tv_customer_service");
        assertTrue(start.current() instanceof SpecialVideoActivity);
        assertTrue(start.view("tv_skip_ai").isShown());
    }

    /** The terms come after the app's waiting dialog, and the AI offer after them: later on a busy machine. */
    private void agreeUntilTheAiOffer() {
        start.tapText("Agree");
        for (int i = 0; i < 30 && !start.shown("tv_skip_ai"); i++) {
            start.run(500);
        }
    }
}
