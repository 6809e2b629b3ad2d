package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;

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
public class ZzLiveStartScratchTest {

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
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new android.content.ComponentName("com.huawei.smarthome", "HostService"), new com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder() {
            @Override
            public void call(String json, com.huawei.smarthome.plugin.communicate.IRemoteControlCallback callback) throws android.os.RemoteException {
                System.out.println("SCRATCH host call " + json);
                if (System.getProperty("scratch.answer") != null) callback.onSuccess(0, "code-1", "[]");
            }
        });

        try (ActivityController<SpecialVideoActivity> controller = Robolectric.buildActivity(SpecialVideoActivity.class, intent).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            SpecialVideoActivity activity = controller.get();
            Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.video_main);
            assertTrue(live instanceof IpcVideoFragment2);
            assertEquals("dev-az05c-1", ((IpcVideoFragment2) live).deviceId);
            assertNotNull(live.getView());
            System.out.println("SCRATCH main=" + activity.findViewById(R.id.video_main).getVisibility() + " talk=" + activity.findViewById(R.id.rl_talk) + " tvRetry=" + activity.findViewById(R.id.tv_no_net_tip).getVisibility() + " img=" + activity.findViewById(R.id.img_no_net_tip).getVisibility() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); if (org.robolectric.shadows.ShadowDialog.getLatestDialog()!=null) dump(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    static void dump(View v) {
        if (v instanceof android.widget.TextView) System.out.println("SCRATCH text " + ((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
