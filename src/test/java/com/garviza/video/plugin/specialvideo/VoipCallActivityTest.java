/*
 * Drives the incoming-call screen under Robolectric: a plain host activity calls
 * VoipCallActivity.start, and the intent it started is replayed to build the call screen. Building
 * that screen must also start AudioService. The hang-up button is then clicked and the latest
 * toast is compared with the hang-up string.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.service.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The incoming-call screen the host opens rings until the user hangs up (answering: VoipCallStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VoipCallActivityTest {

    /**
     * Returns the call screen only after checking that creating it started AudioService;
     * getNextStartedActivity reads the intent the host recorded, so start must run before it.
     */
    private static VoipCallActivity ring() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoipCallActivity.start(host, "msg-1", "dev-voip-1", 1, "token-1");
        Intent call = shadowOf(host).getNextStartedActivity();
        VoipCallActivity activity = Robolectric.buildActivity(VoipCallActivity.class, call).setup().get();
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), ringing.getComponent().getClassName());
        return activity;
    }

    @Test
    public void hangUpEndsTheCall() {
        VoipCallActivity activity = ring();
        // The end of the call is observed only through the toast text, so this relies on
        // ShadowToast keeping the latest message shown.
        activity.findViewById(R.id.img_hangup).performClick();
        assertEquals(activity.getString(R.string.already_hangup), ShadowToast.getTextOfLatestToast());
    }
}
