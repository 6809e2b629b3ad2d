package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -Pstart test -Dsteps=...): starts the plug-in as the host does,
 * then runs the steps; after the start and after each step it prints the screen's texts and saves
 * a PNG of it under target/start/. Not a test: it lives outside src/test and runs only in the
 * "start" profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void start() {
        HostStart start = HostStart.start();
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

    private static void show(HostStart start, String name) {
        System.out.print(start.texts());
        System.out.println("[start] picture: " + start.png(name));
    }
}
