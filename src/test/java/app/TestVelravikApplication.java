package app;

import com.velravik.sdk.Velravik;

/**
 * Robolectric runs this in place of the manifest's VelravikApplication ("Test" + its name). A
 * test's process ends with the test, so the SDK that its start installed is released, and the next
 * test's start installs it again in the same JVM.
 */
public class TestVelravikApplication extends VelravikApplication {

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (Velravik.get().isInstalled()) {
            Velravik.get().destroy();
        }
    }
}
