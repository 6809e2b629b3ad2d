/*
 * Tests SmarthomeManager2 against a host service faked in process. Robolectric binds the intent
 * with the host's control action and package to a PluginRemoteControlBinder that records each JSON
 * request and answers with a fixed device name. The test binds first, idles the main looper so the
 * connection reports success, and only then sends getDeviceName. It checks both the answer handed
 * back through ICallback and the fields of the JSON that reached the host.
 * HostRemoteControlManager's binding is cleared before each test and the SDK destroyed after it.
 */
package com.huawei.smarthome.external.devicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.huawei.smarthome.plugin.communicate.ICallback;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velravik.sdk.Velravik;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.VelravikApplicationTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SmarthomeManager2Test {

    /**
     * Turns each callback into one string, ok:code:response or fail:code:message, so an assertion
     * shows which path ran and with what values; the failure form drops the response.
     */
    private static final class Result implements ICallback {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onSuccess(int code, String msg, String response) {
            answers.add("ok:" + code + ":" + response);
        }

        @Override
        public void onFailure(int errcode, String errMsg, String response) {
            answers.add("fail:" + errcode + ":" + errMsg);
        }
    }

    /** Each test is a new process: no host binding is left from an earlier one. */
    @org.junit.Before
    public void newProcess() {
        // Done by reflection because remote is a private field of the singleton; with it null,
        // bindService has to bind again instead of reusing a binder.
        org.robolectric.util.ReflectionHelpers.setField(
                com.huawei.smarthome.plugin.communicate.HostRemoteControlManager.getInstance(), "remote", null);
    }

    /** The app installs the SDK once per process; each test starts the app again. */
    @After
    public void uninstallSdk() {
        Velravik.get().destroy();
    }

    @Test
    public void sendsJsonCommandsToTheHostServiceAndHandsBackItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        // Answers synchronously with code 0, which is why the result of getDeviceName is asserted
        // right after the call without idling the looper.
        PluginRemoteControlBinder host = new PluginRemoteControlBinder() {
            @Override
            public void call(String json, IRemoteControlCallback callback) throws android.os.RemoteException {
                received.add(json);
                callback.onSuccess(0, "ok", "{\"name\":\"Door\"}");
            }
        };
        // Only an intent with this exact action and package is bound to the fake binder; the
        // component name is what the connection callback receives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new ComponentName("com.huawei.smarthome", "HostService"), host);

        SmarthomeManager2 manager = SmarthomeManager2.getInstance("access-token");
        Result bind = new Result();
        manager.bindService(app, "plugin", bind);
        // The connection arrives through the main looper, so the bind result exists only after
        // idling; ok:0: with nothing after it means success with an empty response.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok:0:", bind.answers.get(0));

        Result name = new Result();
        manager.getDeviceName("dev-1", name);
        assertEquals("ok:0:{\"name\":\"Door\"}", name.answers.get(0));
        // The request is checked by its JSON fields; the device id is only checked as a substring
        // of the raw text.
        JSONObject sent = new JSONObject(received.get(0));
        assertEquals("getDeviceName", sent.getString("functionName"));
        assertEquals("access-token", sent.getString("accessId"));
        assertTrue(received.get(0).contains("dev-1"));
    }
}
