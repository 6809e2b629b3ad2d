/*
 * Checks the service the smart-home host binds to. The first test sends a notifyPluginAlarmMessage
 * call as JSON through the binder from onBind. It then finds, among the application's broadcasts,
 * an alarm_message-az05c intent carrying the alarm id and message type. The second test binds
 * twice, checks that exactly one receiver answers to_alarm_message-az05c, and checks that
 * destroying the service unregisters it and drops preAuthReceiver from the local broadcast
 * manager.
 */
package com.zendanor.video.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.VelravikApplicationTest;

import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class RemoteControlServiceTest {

    @Test
    public void hostAlarmIsPassedOnToThePlugin() throws Exception {
        // create() runs onCreate, and onBind is then called directly to get the binder the host
        // would receive.
        RemoteControlService service = Robolectric.buildService(RemoteControlService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        // The call names its function and carries the alarm fields. invoke_intent is empty, and
        // roomList is a JSON array held as a string.
        JSONObject call = new JSONObject()
                .put("functionName", "notifyPluginAlarmMessage")
                .put("uuid", "cam-1").put("messageType", "motion").put("alarmId", "alarm-7")
                .put("deviceId", "hilink-1").put("accessId", "access-1").put("sdkVersion", "1.0")
                .put("mac", "00:11").put("deviceName", "Hall camera").put("role", "owner")
                .put("invoke_intent", "").put("roomList", "[\"Hall\"]");
        ((PluginRemoteControlBinder) binder).call(call.toString(), new IRemoteControlCallback.Stub() {
            // Every callback method ignores its result; the test judges the call only by the
            // broadcast it causes.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(int code, String msg, String response) {
            }

            @Override
            public void onFailure(int errcode, String errMsg, String response) {
            }
        });

        // Loops over every recorded broadcast and keeps the last one with the alarm action.
        Intent sent = null;
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("alarm_message-az05c".equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertNotNull(sent);
        assertEquals("alarm-7", sent.getStringExtra("alarmId"));
        assertEquals("motion", sent.getStringExtra("messageType"));
    }

    @Test
    public void receiversAreRegisteredOnceAndReleasedAtDestroy() {
        // Keeps the controller so destroy() can later run through the service lifecycle.
        ServiceController<RemoteControlService> service = Robolectric.buildService(RemoteControlService.class).create();
        service.get().onBind(new Intent());
        // A second bind with another intent must not register the alarm receiver again, which the
        // count of 1 below checks.
        service.get().onBind(new Intent("other"));
        Intent alarm = new Intent("to_alarm_message-az05c");
        assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(alarm).size());
        // The receiver is read before destroy so it can be looked for in the local broadcast
        // manager afterwards.
        BroadcastReceiver preAuth = service.get().preAuthReceiver;
        service.destroy();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(alarm).isEmpty());
        // LocalBroadcastManager keeps its receivers in the private mReceivers map, read here by
        // reflection. A key still present after destroy would mean preAuthReceiver stayed
        // registered.
        assertFalse(((Map<?, ?>) ReflectionHelpers.getField(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers")).containsKey(preAuth));
    }
}
