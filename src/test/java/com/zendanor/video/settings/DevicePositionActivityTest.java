/*
 * Checks picking a room. The host's control intent is bound to a FakeHost, two room names are set,
 * and Hall is the current one. Tapping the second row of the room list must send setDeviceRoomName
 * with Kitchen, close the page, and leave Kitchen as the value getPackageId returns.
 */
package com.zendanor.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DevicePositionActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void pickedRoomIsSentToTheHostAndBecomesTheDevicePosition() throws Exception {
        // A new FakeHost is bound, but its call list is static and shared with the rename test, so
        // the check below reads the last entry.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new ComponentName("com.huawei.smarthome", "HostService"), new DeviceNameActivityTest.FakeHost());
        // The assertions expect the list in this order, so adapter position 1 is Kitchen.
        VelravikApplication.getInstance().setRoomNames(new String[]{"Hall", "Kitchen"});
        VelravikApplication.getInstance().setPackageId("Hall");

        DevicePositionActivity activity = Robolectric.buildActivity(DevicePositionActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_position);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition would return null.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 1000);
        assertEquals(2, rooms.getAdapter().getItemCount());
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs posted main-thread work so the host call, the close and the stored room are done
        // before the checks.
        ShadowLooper.idleMainLooper();

        JSONObject sent = DeviceNameActivityTest.FakeHost.calls.get(DeviceNameActivityTest.FakeHost.calls.size() - 1);
        assertEquals("setDeviceRoomName", sent.getString("functionName"));
        assertEquals("Kitchen", sent.getString("roomName"));
        assertTrue(activity.isFinishing());
        assertEquals("Kitchen", VelravikApplication.getInstance().getPackageId());
    }
}
