/*
 * Sends a preset selection through the PSP helper for one camera, then waits for the helper to
 * report the new preset list through its callback. Only onPspListChanged records anything, and the
 * other callbacks are left empty because the assertions read just the list. The result is kept in
 * a field so the anonymous callback can hand it to the test thread.
 */
package com.garviza.video.plugin.c314.psp.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garviza.video.plugin.c314.psp.callback.PspCallback;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.VelravikApplicationTest;

/**
 * The PSP pane saves a preset point on the camera, and the list read back shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PspHelperTest {

    /**
     * Written by the callback and read by the polling loop; it stays null until the list is
     * reported.
     */
    private List<Psp_PspInfo> shown;

    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void savedPresetIsShownInTheList() throws InterruptedException {
        PspHelper helper = new PspHelper(new PspCallback() {
            @Override
            public void onPspListChanged(List<Psp_PspInfo> psps) {
                shown = psps;
            }

            @Override
            public void onPaneTitleChanged(int message, String title) {
            }

            @Override
            public void onFeatureVisibilityChanged(boolean download, boolean share, boolean collect) {
            }

            @Override
            public void onVisitPointsChanged(List<VisitPoint> visitPoints) {
            }

            @Override
            public void onPaneSizeChanged(int size, int all) {
            }

            @Override
            public void clearPanes() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }
        });
        Device device = new Device();
        device.setDeviceId("cam-psp");
        Psp_PspInfo door = new Psp_PspInfo();
        door.setPsp_id(2);
        door.setIs_set(true);

        // Preset 2, marked as set, is saved under the name Door, with the three boolean arguments
        // fixed at false, false, true for this case.
        helper.onPspSelected(device, 2, door, false, false, true, "Door");
        // Runs up to 400 rounds of 50 ms, about 20 seconds in all, each sleeping and then idling
        // the main looper so results posted there reach the callback.
        for (int i = 0; i < 400 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The list read back holds exactly the one saved preset, with id 2 and name Door.
        assertEquals(1, shown.size());
        assertEquals(2, shown.get(0).getPsp_id());
        assertEquals("Door", shown.get(0).getPsp_name());
    }
}
