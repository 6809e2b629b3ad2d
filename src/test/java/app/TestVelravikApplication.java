package app;

import com.velravik.sdk.Velravik;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in place of the manifest's VelravikApplication ("Test" + its name). A
 * test's process ends with the test, so the SDK that its start installed is released, and the next
 * test's start installs it again in the same JVM. A new process also starts with ButterKnife's
 * click debouncing enabled, which a click at the end of an earlier test leaves off.
 */
public class TestVelravikApplication extends VelravikApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (Velravik.get().isInstalled()) {
            Velravik.get().destroy();
        }
    }
}
