package start;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command (mvn -Pstart test -Dsteps=...): starts the plug-in as the host does,
 * then runs the steps; after the start and after each step it prints the screen's texts and saves
 * a PNG of it under target/start/. -Dcloud=FILE gives what the cloud replacement holds (its
 * state file). Not a test: it lives outside src/test and runs only in the "start" profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void start() {
        HostStart start = HostStart.start(HostStart.cameraFromOptions(), s -> {
            loadCloud(s);
            // -Dhost.firmware=VERSION: the host has found that newer firmware for the camera
            String firmware = System.getProperty("host.firmware");
            if (firmware != null && !firmware.isEmpty()) {
                s.host.setFirmwareUpdate(s.camera.getProperty("deviceId"), firmware, "Newer firmware " + firmware);
                s.camera.setProperty("hasDeviceNewVersion", "true");
            }
        });
        try {
            show(start, "start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                System.out.println("[start] step " + step);
                try {
                    start.step(step.trim());
                } catch (RuntimeException e) {
                    System.out.println("[start] step " + step + " failed: " + e);
                    show(start, "failed-" + step);
                    return;
                }
                show(start, step);
            }
        } finally {
            start.stop();
        }
    }

    /** What the cloud replacement holds, from the state file named by -Dcloud=FILE (CloudReplacement.load's form). */
    private static void loadCloud(HostStart start) {
        String file = System.getProperty("cloud");
        if (file == null || file.isEmpty()) {
            return;
        }
        try {
            start.cloud.load(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read cloud state " + file, e);
        }
    }

    private static void show(HostStart start, String name) {
        System.out.print(start.texts());
        System.out.println("[start] picture: " + start.png(name));
    }
}
