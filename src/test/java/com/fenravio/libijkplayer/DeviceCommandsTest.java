/*
 * Checks DeviceCommands against the device SDK, whose answers reach a static listener tagged with
 * their command: setting a camera's sensor mode is answered with 0 and reading it back gives the
 * mode set. It also checks that setting a new listener removes the old one.
 */
package com.fenravio.libijkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.velravik.sdk.device.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The command facade talks to the camera through the device SDK and reports each answer to the
 * shared listener, tagged with its command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceCommandsTest {

    @Test
    public void sensorModeThatWasSetIsReadBack() throws Exception {
        // The reporter and the SDK are opened on the plain Application that @Config selects.
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
        SdkManager.get().setContext(RuntimeEnvironment.getApplication());
        SdkManager.get().openSdk(RuntimeEnvironment.getApplication());
        // A blocking queue lets the test wait, up to 10 seconds per answer, for answers delivered
        // later.
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        DeviceCommands.setListener(new PlayerStateListener() {
            @Override
            public void onPlayerPrepared(DeviceCommand command, Object value) {
                // Recorded with an error prefix, so such an answer fails the equality checks below
                // instead of timing out.
                answers.add("error " + command);
            }

            @Override
            public void onPlayerReleased(DeviceCommand command, Object value) {
                answers.add(command + " " + value);
            }
        });

        DeviceCommands.setSensorMode("cam-sensor", 2);
        // A set is answered with 0, not with the mode.
        assertEquals("SET_SENSOR_MODE 0", answers.poll(10, TimeUnit.SECONDS));
        DeviceCommands.getSensorMode("cam-sensor");
        assertEquals("GET_SENSOR_MODE 2", answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aReplacedListenerIsLetGo() {
        class Screen implements PlayerStateListener {
            @Override
            public void onPlayerPrepared(DeviceCommand command, Object value) {
            }

            @Override
            public void onPlayerReleased(DeviceCommand command, Object value) {
            }
        }
        PlayerStateListener first = new Screen();
        DeviceCommands.setListener(first);
        DeviceCommands.setListener(new Screen());
        // Sharing the package, the test reads the listeners field directly.
        assertFalse(DeviceCommands.listeners.contains(first));
    }
}
