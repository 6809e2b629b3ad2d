/*
 * Checks renaming the camera. Robolectric answers the bind to the host's control intent with
 * FakeHost, and the rename page is opened through its launch helper with a device id. The page is
 * prefilled from the application's product name. Saving must send setDeviceName with the id and
 * new name, finish the page and store the name in the application.
 */
package com.zendanor.video.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;
import android.widget.EditText;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;
import com.velravik.sdk.Velravik;

import org.json.JSONException;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DeviceNameActivityTest {

    /**
     * The smart-home host's remote-control service: it accepts every call and records it. The
     * stand-in's connection to the host outlives a test, so the record is shared.
     */
    static class FakeHost extends PluginRemoteControlBinder {
        /**
         * Never cleared, so each test reads the last entry, the one its own action sent.
         */
        static final List<JSONObject> calls = new ArrayList<>();

        @Override
        public void call(String json, IRemoteControlCallback callback) throws RemoteException {
            try {
                calls.add(new JSONObject(json));
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
            // Answers code 0 and ok on the callback at once, on the caller's thread, so the page
            // sees success within its own call.
            callback.onSuccess(0, "ok", "");
        }
    }

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void newNameIsSentToTheHostAndKeptForTheSettings() throws Exception {
        FakeHost host = new FakeHost();
        // Robolectric hands this binder to a bindService for this intent in the host's package, so
        // the page's calls reach FakeHost.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new ComponentName("com.huawei.smarthome", "HostService"), host);
        // The edit field must start out showing this name.
        VelravikApplication.getInstance().setProductName("Old name");

        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch puts the device id into the intent it starts, and the page is built from that
        // recorded intent.
        DeviceNameActivity.launch(caller, "hilink-dev-1");
        DeviceNameActivity activity = Robolectric.buildActivity(DeviceNameActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        EditText name = activity.findViewById(R.id.edt_rename);
        assertEquals("Old name", name.getText().toString());

        name.setText("Garden camera");
        activity.findViewById(R.id.btn_save).performClick();
        // Runs what the save posted to the main looper, so the call, the close and the stored name
        // are done before the checks.
        ShadowLooper.idleMainLooper();

        JSONObject sent = FakeHost.calls.get(FakeHost.calls.size() - 1);
        assertEquals("setDeviceName", sent.getString("functionName"));
        assertEquals("hilink-dev-1", sent.getString("deviceId"));
        assertEquals("Garden camera", sent.getString("deviceName"));
        assertTrue(activity.isFinishing());
        assertEquals("Garden camera", VelravikApplication.getInstance().getProductName());
    }
}
