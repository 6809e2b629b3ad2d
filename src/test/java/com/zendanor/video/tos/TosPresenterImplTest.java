/*
 * Robolectric test of the terms-acceptance record kept by TosPresenterImpl. Accepting a version
 * for a device makes checkTermsAccepted return that version, and withdrawing makes it return null
 * again. An owner marked as agreed through TosStatusHelper counts as having accepted the current
 * version.
 */
package com.zendanor.video.tos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velravik.sdk.Velravik;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.VelravikApplicationTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class TosPresenterImplTest {

    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void aDeviceCountsAsAgreedOnlyForTheVersionTheUserLastAccepted() {
        // The view callback does nothing, so only return values are checked.
        TosPresenterImpl presenter = new TosPresenterImpl((version, current, deviceId) -> { });

        assertNull(presenter.checkTermsAccepted("dev1", false));
        // Accepting stores the given version, 2.0. Withdrawing with the same version clears it
        // again.
        presenter.modifyTermsState("dev1", true, "2.0");
        assertEquals("2.0", presenter.checkTermsAccepted("dev1", false));
        presenter.modifyTermsState("dev1", false, "2.0");
        assertNull(presenter.checkTermsAccepted("dev1", false));

        // An owner who agreed before versions were kept has agreed to the current terms.
        TosStatusHelper.agreeAsOwner();
        // dev2 never accepted anything itself. With the true flag and the owner agreement, it
        // reports CURRENT_VERSION.
        assertEquals(TosPresenterImpl.CURRENT_VERSION, presenter.checkTermsAccepted("dev2", true));
    }
}
