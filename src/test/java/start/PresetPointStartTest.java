/*
 * Drives the live view's preset-point panel through HostStart and checks each action in three
 * places: the camera's own preset list read back through SdkManager (setPoint), the panel's
 * RecyclerView rows (list and name), and the cloud's visit points from start.cloud. Each test
 * first calls startAndAddDoor with a uuid of its own, which starts the program, opens the panel
 * and saves one point named "Door"; the test then renames, deletes or calls that point. The camera
 * field holds that uuid so that every read-back addresses the same device, and stop ends the start
 * after each test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenravio.libijkplayer.DeviceCommands;
import com.garviza.video.plugin.R;
import com.google.gson.JsonObject;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.response.PtzPositionResponse;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live view's preset points, from the start as a user adds, renames, deletes and goes to
 * them; what they did is read from the stand-in camera and the cloud replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetPointStartTest {

    private HostStart start;
    private String camera;

    /** Starts with a camera of its own (the stand-in cameras keep their points for the run) and adds "Door" there. */
    private void startAndAddDoor(String uuid) {
        java.util.Properties properties = HostStart.defaultCamera();
        properties.setProperty("uuid", uuid);
        start = HostStart.start(properties);
        // Kept so that setPoint, position and the cloud lookups ask the device that this test
        // started with, not the default camera.
        camera = uuid;
        start.toPlayingLiveView();
        // the item sits on the function bar's second page: a finger swipes the bar to it
        start.drag("rl_center_1", -600, 0);
        // The order follows the screens: open the panel, confirm its dialog, tap the panel to add,
        // name the point, confirm; run(1500) lets the save and the picture upload finish before
        // any assert reads them.
        start.tap("rl_psp_point").tap("action_dialog_ok_btn").tap("ll_psp_panel")
                .type("et_psp_name", "Door").tap("velravik_info_dialog_ok_btn").run(1500);
    }

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void presetPointIsAddedWithItsPicture() {
        startAndAddDoor("az05c-psp-add");
        // A new camera has only the point just added, so the one set point that the camera reports
        // is "Door".
        Psp_PspInfo saved = setPoint();
        assertEquals("Door", saved.getPsp_name());
        // the panel lists it, and the cloud keeps it with the picture the app uploaded
        assertEquals("Door", name(0));
        // A height above zero shows that the list was laid out, not only filled with data.
        assertTrue(list().getHeight() > 0);
        JsonObject point = start.cloud.getVisitPoints(camera).get(0).getAsJsonObject();
        // The cloud's point_id must equal the camera's psp_id, so the panel, the camera and the
        // cloud describe the same slot.
        assertEquals(String.valueOf(saved.getPsp_id()), point.get("point_id").getAsString());
        assertTrue(point.get("image_url").getAsString().startsWith(start.cloud.getUrl() + "/objects/points/"));
    }

    @Test
    public void presetPointIsRenamed() {
        startAndAddDoor("az05c-psp-rename");
        start.longTapText("Door").tapText("Rename").type("et_name", "Gate").tap("velravik_info_dialog_ok_btn").run(1500);
        assertEquals("Gate", setPoint().getPsp_name());
        assertEquals("Gate", name(0));
        assertEquals("Gate", start.cloud.getVisitPoints(camera).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void presetPointIsDeleted() {
        startAndAddDoor("az05c-psp-delete");
        start.longTapText("Door").tapText("Delete").tap("velravik_info_dialog_ok_btn").run(1500);
        assertNull(setPoint());
        assertFalse(start.texts().contains("Door"));
        assertEquals(0, start.cloud.getVisitPoints(camera).size());
    }

    @Test
    public void presetPointTurnsTheCameraBack() {
        startAndAddDoor("az05c-psp-call");
        int pan = position().getPan_angle();
        // turn the camera away with the pad's rocker
        start.tap("rl_psp_point").drag("rl_center_1", 600, 0);
        start.tap("rl_yaokong");
        View rocker = start.view("pano_rockerview");
        // Press at the rocker's centre, push to 95% of its width, hold 500 ms so the camera keeps
        // turning, then release; for a 400 px rocker the push lands at x = 380.
        touch(rocker, MotionEvent.ACTION_DOWN, 0.5f);
        touch(rocker, MotionEvent.ACTION_MOVE, 0.95f);
        start.run(500);
        touch(rocker, MotionEvent.ACTION_UP, 0.95f);
        start.run(1000);
        assertTrue(position().getPan_angle() != pan);
        // Closes the pad and swipes back to the page that holds the preset-point item.
        start.tap("rl_yaokong").drag("rl_center_1", -600, 0);
        start.tap("rl_psp_point");
        // The first row is "Door"; clicking it calls the point, and after 1500 ms the pan angle
        // must be back at its saved value.
        list().getChildAt(0).performClick();
        start.run(1500);
        assertEquals(pan, position().getPan_angle());
    }

    private RecyclerView list() {
        return (RecyclerView) start.view("rv_psp");
    }

    private String name(int row) {
        return ((TextView) list().getChildAt(row).findViewById(R.id.tv_psp_name)).getText().toString();
    }

    /** The camera's point that is set, or null. */
    private Psp_PspInfo setPoint() {
        // Keeps the last set point in the camera's order, so it returns null when the list is
        // empty or no point is set, and only the last one when several are set.
        Psp_PspInfo saved = null;
        for (Psp_PspInfo point : SdkManager.get().command().presetPoint()
                .getPSP(DeviceCommands.buildCmdInfo(camera), new GetPSPRequest()).toBlocking().first().getPsp()) {
            if (point.is_set()) {
                saved = point;
            }
        }
        return saved;
    }

    private PtzPositionResponse position() {
        return SdkManager.get().command().ptzPosition(DeviceCommands.buildCmdInfo(camera), new PtzPositionRequest(1))
                .toBlocking().first();
    }

    private static void touch(View view, int action, float xFraction) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is the given fraction of the width and y is the
        // vertical centre, and recycle returns the event to Android's pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() * xFraction, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
