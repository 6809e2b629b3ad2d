/*
 * Tests that SpecialVideoActivity brings up the live view for the camera it is given.
 * hostIsInstalled registers a binding for the host's control intent, and IpcVideoFragment2Test
 * uses it as well. One test passes the full set of launcher extras and checks the fragment in
 * video_main. One holds a SpecialVideoFragment1 at CREATED and checks that recreating the activity
 * stores its camera id in the static sSavedPath. One reports a failed bind and checks that the
 * no-network tip is shown. Each controller is opened in a try-with-resources block, so the
 * activity ends when the block closes.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.plugin.communicate.HostControlStandIn;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.videotype.BaseVideoFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.VelravikApplicationTest;

/**
 * The launcher hands the camera over to SpecialVideoActivity, which must bring up the live view
 * for that camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SpecialVideoActivityTest {

    /** The smart-home host that loads the plug-in: its control service binds and hands out an HMS code. */
    static void hostIsInstalled() {
        // Robolectric answers a bindService for exactly this action and package with the given
        // component and a HostControlStandIn binder. An intent with a different action or package
        // gets no such answer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new ComponentName("com.huawei.smarthome", "HostService"), new HostControlStandIn());
    }

    @Test
    public void launcherExtrasBringUpTheLiveView() {
        // The extras BasePluginLaunchActivity.startSpecialVideoActivity passes.
        Bundle bundle = new Bundle();
        bundle.putString("uuid", "dev-az05c-1");
        bundle.putString("deviceName", "Camera");
        bundle.putString("deviceRoomName", "remote-1");
        bundle.putStringArray("roomList", new String[]{"Living room"});
        bundle.putString("deviceId", "user-1");
        bundle.putString("mac", "app");
        bundle.putString("invoke_intent", "");
        bundle.putString("extras", "home-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialVideoActivity.class).putExtras(bundle);
        // The binding is registered after the intent is built but before the activity, which binds
        // during its start.
        hostIsInstalled();

        try (ActivityController<SpecialVideoActivity> controller = Robolectric.buildActivity(SpecialVideoActivity.class, intent).setup()) {
            // The live view is added through a posted transaction, so the looper is drained before
            // the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            SpecialVideoActivity activity = controller.get();
            Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.video_main);
            assertTrue(live instanceof IpcVideoFragment2);
            // The fragment's deviceId comes from the uuid extra, not from the deviceId extra,
            // which holds a different value.
            assertEquals("dev-az05c-1", ((IpcVideoFragment2) live).deviceId);
            // A non-null view shows the fragment got past view creation and is not just attached.
            assertNotNull(live.getView());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.video_main).getVisibility());
        }
    }

    @Test
    public void aLivePageRebuiltAfterTheProcessWasKilledKeepsItsCamera() {
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            // The fragment receives its category and camera id through the constructor instead of
            // through arguments.
            Fragment page = new SpecialVideoFragment1(DeviceCategory.ONLINE_IPC, "dev-az05c-1");
            // created only: the page's layout is not what this case is about
            controller.get().getSupportFragmentManager().beginTransaction().add(page, "live")
                    .setMaxLifecycle(page, Lifecycle.State.CREATED).commitNow();
            // The static is cleared so that any value found after recreate must have been written
            // during the recreate itself.
            BaseVideoFragment2.sSavedPath = null;
            // recreate saves state and rebuilds the activity and its fragments, the same path a
            // page takes when it is restored after its process was killed.
            controller.recreate();
            assertEquals("dev-az05c-1", BaseVideoFragment2.sSavedPath);
        }
    }

    @Test
    public void aHostServiceThatCannotBeBoundForTheCameraListIsShown() {
        // Only the uuid extra is given; the bind failure is driven by hand below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialVideoActivity.class).putExtra("uuid", "dev-az05c-1");
        hostIsInstalled();
        try (ActivityController<SpecialVideoActivity> controller = Robolectric.buildActivity(SpecialVideoActivity.class, intent).setup()) {
            SpecialVideoActivity activity = controller.get();
            // what HostRemoteControlManager answers when the host refuses the bind
            new BindServiceCallback(activity).onFailure(-1, "bind host service failed", "");
            // The tip is shown from posted work, so the looper runs before the visibility check.
            shadowOf(Looper.getMainLooper()).idle();
            // A failed bind shows the no-network tip area.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_net_tip_rl).getVisibility());
        }
    }
}
