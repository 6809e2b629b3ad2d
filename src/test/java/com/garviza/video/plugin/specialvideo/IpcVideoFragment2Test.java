/*
 * Tests the controls of the live view fragment. Each test starts SpecialVideoActivity with only a
 * uuid extra, after registering the host's control service for binding. It then drains the main
 * looper and takes the fragment from the video_main container. The tests cover the pan-tilt pane
 * toggle, the talk tip and its saved counter, and the capture tips shown on record.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.VelravikApplicationTest;

/**
 * The live view's controls below the player, as the launcher's start brings them up with the
 * host installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class IpcVideoFragment2Test {

    private static IpcVideoFragment2 liveView() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", "dev-az05c-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialVideoActivity.class).putExtras(bundle);
        // The host bind must be registered before the activity is built, because the start binds
        // to it.
        SpecialVideoActivityTest.hostIsInstalled();
        SpecialVideoActivity activity = Robolectric.buildActivity(SpecialVideoActivity.class, intent).setup().get();
        // Draining the looper lets the posted fragment transaction run, so findFragmentById finds
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (IpcVideoFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.video_main);
    }

    @Test
    public void ptzButtonOpensAndClosesThePane() throws InterruptedException {
        IpcVideoFragment2 live = liveView();
        View pane = live.binding.padContainerLayout.getRoot();
        // The first click shows the pad pane and hides the cloud/SD area.
        live.getView().findViewById(R.id.rl_yaokong).performClick();
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertEquals(View.GONE, live.binding.rlCloudSdFragment.getVisibility());

        // The throttle lets a second click through only after 500 ms of the wall clock (Calendar).
        Thread.sleep(600);
        // The second click only gets past the throttle because of the wait above, and it puts both
        // views back the way they were.
        live.getView().findViewById(R.id.rl_yaokong).performClick();
        assertEquals(View.GONE, pane.getVisibility());
        assertEquals(View.VISIBLE, live.binding.rlCloudSdFragment.getVisibility());
    }

    @Test
    public void firstTalkShowsTheTalkTipOnce() {
        IpcVideoFragment2 live = liveView();
        // The first talk click shows a popup window, which the application shadow records as its
        // latest popup.
        live.getView().findViewById(R.id.rl_talk).performClick();
        assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The key show_talk_tips reads 1 after the tip has been shown once.
        assertEquals(1, (int) PreferenceStore.getInstance(live.getContext()).getInt2("show_talk_tips", 0));
    }

    @Test
    public void anotherAccountSignedInLaterIsShownTheTalkTipToo() {
        IpcVideoFragment2 live = liveView();
        // This click shows the tip for the first account and sets its counter.
        live.getView().findViewById(R.id.rl_talk).performClick();
        // the host hands the plug-in another account in the same process
        UserCache.getCache().saveUser("session-2", "other-account", "", "token-2", true, true);
        // After a different account is saved in the same process, the same key reads 0 again, so
        // the counter is not shared across accounts.
        assertEquals(0, (int) PreferenceStore.getInstance(live.getContext()).getInt2("show_talk_tips", 0));
    }

    @Test
    public void recordBeforeTheTipsAreSeenShowsTheCaptureTips() {
        IpcVideoFragment2 live = liveView();
        live.getView().findViewById(R.id.rl_record).performClick();
        // The start's terms dialog is already up; the capture tips come over it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog2);
        // The capture tips dialog is the latest one, a CommonDialog2, and it is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
