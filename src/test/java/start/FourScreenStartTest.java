package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.video.plugin.playback.test.IJKMutichanelActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The four-screen view, reached from the live view's function bar as a user does: its first tile
 * plays the camera of the start, and a second camera of the user's plays in another tile.
 */
@RunWith(RobolectricTestRunner.class)
public class FourScreenStartTest {

    private HostStart start;

    @After
    public void stop() {
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void multiScreenPlaysTheCamerasInTiles() {
        // a second camera of the user's, online, in the cloud's device list
        start = HostStart.start(HostStart.cameraFromOptions(), s -> {
            JsonObject garden = new JsonObject();
            garden.addProperty("device_id", "az05c-cam-2");
            garden.addProperty("like_name", "Garden");
            garden.addProperty("product_code", "az05c");
            garden.addProperty("online", 1);
            garden.addProperty("chan_num", 1);
            garden.add("product_types", JsonParser.parseString("[1]"));
            s.cloud.addDevice(garden);
        });
        start.toPlayingLiveView();
        // the item sits on the function bar's second page: a finger swipes the bar to it and taps it
        start.drag("rl_center_1", -600, 0);
        assertTrue(start.view("rl_mult_screen").getGlobalVisibleRect(new android.graphics.Rect()));
        start.tap("rl_mult_screen").run(3000);
        assertTrue(start.texts(), start.current() instanceof IJKMutichanelActivity);
        // the second camera's terms are not agreed yet: its tile asks for them first
        start.tapText("Read our Privacy Policy before playing").tapText("Agree").run(3000);

        List<TextureView> tiles = new ArrayList<>();
        textures(start.current().getWindow().getDecorView(), tiles);
        assertEquals(4, tiles.size());
        // the first tile plays the camera of the start, the second one the other camera
        assertNotNull(HostSurface.frameOf(tiles.get(0).getSurfaceTexture()));
        assertNotNull(HostSurface.frameOf(tiles.get(1).getSurfaceTexture()));
        assertNull(HostSurface.frameOf(tiles.get(2).getSurfaceTexture()));
        // the screen turned to landscape as the view asks, and all four tiles are on it
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, start.current().getResources().getConfiguration().orientation);
        for (String column : new String[] {"ll_left", "ll_right"}) {
            ViewGroup tilesOfColumn = (ViewGroup) start.view(column);
            assertEquals(2, tilesOfColumn.getChildCount());
            for (int i = 0; i < 2; i++) {
                assertTrue(column + " " + i, tilesOfColumn.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect()));
            }
        }
    }

    private static void textures(View view, List<TextureView> out) {
        if (view instanceof TextureView) {
            out.add((TextureView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textures(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
