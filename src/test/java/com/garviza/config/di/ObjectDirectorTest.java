/*
 * Checks the application's Injector. Asking twice for RemoteMediaPlayUseCase yields the same
 * object. That object's remoteRepository and mediaSession fields hold the very DeviceRepo and
 * SessionRepository the injector hands out. A type no module serves, such as String, raises
 * IllegalArgumentException.
 */
package com.garviza.config.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velravik.sdk.Velravik;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.VelravikApplication;
import app.VelravikApplicationTest;
import app.components.Injector;
import app.devicerepo.DeviceRepo;
import app.repository.SessionRepository;
import app.usecase.RemoteMediaPlayUseCase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class ObjectDirectorTest {

    /** The app installs the SDK once per process; each test starts the app again. */
    @After
    public void uninstallSdk() {
        Velravik.get().destroy();
    }

    @Test
    public void theAppsDirectorBuildsEachTypeOnceAndSharesItsDependencies() {
        // The injector comes from the running application, so the test sees the same one the app
        // builds at startup.
        Injector director = ((VelravikApplication) RuntimeEnvironment.getApplication()).getScreenComponents();

        RemoteMediaPlayUseCase useCase = director.getInstance(RemoteMediaPlayUseCase.class);
        assertSame(useCase, director.getInstance(RemoteMediaPlayUseCase.class));
        // The fields are read by name through reflection, so renaming them breaks this check.
        assertSame(director.getInstance(DeviceRepo.class), ReflectionHelpers.getField(useCase, "remoteRepository"));
        assertSame(director.getInstance(SessionRepository.class), ReflectionHelpers.getField(useCase, "mediaSession"));

        try {
            director.getInstance(String.class);
            fail("a type that no module serves");
        } catch (IllegalArgumentException expected) {
            // no provider for java.lang.String
        }
    }
}
