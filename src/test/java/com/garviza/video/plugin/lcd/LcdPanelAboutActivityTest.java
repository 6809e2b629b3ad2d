/*
 * Checks the LCD panel about screen: its plug-in version label, and that the terms and privacy
 * items each open LcdPanelWebViewActivity on the matching page.
 */
package com.garviza.video.plugin.lcd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class LcdPanelAboutActivityTest {

    /**
     * Builds a fresh about screen for each call, taps the item, builds the web view activity from
     * the recorded intent, and returns the URL its WebView last loaded.
     */
    private static String pageOpenedBy(int itemId) {
        LcdPanelAboutActivity about = Robolectric.buildActivity(LcdPanelAboutActivity.class).setup().get();
        about.findViewById(itemId).performClick();
        Intent next = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(LcdPanelWebViewActivity.class.getName(), next.getComponent().getClassName());
        LcdPanelWebViewActivity page = Robolectric.buildActivity(LcdPanelWebViewActivity.class, next).setup().get();
        FrameLayout frame = page.findViewById(R.id.webview_frame);
        // The WebView is expected as the first child of webview_frame; the cast fails if anything
        // else sits there.
        return Shadows.shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsVersionAndOpensEachPolicyPage() {
        LcdPanelAboutActivity about = Robolectric.buildActivity(LcdPanelAboutActivity.class).setup().get();
        assertEquals("Plug-in version 1.0.02.10",
                ((TextView) about.findViewById(R.id.tv_plugin_version)).getText().toString());

        // Each item gets its own about screen through pageOpenedBy, so the two taps share no
        // state.
        assertEquals("https://www.vendor.example/policies/term/en/index.html", pageOpenedBy(R.id.item_tos));
        assertEquals("https://www.vendor.example/policies/privacy/en/index.html", pageOpenedBy(R.id.item_privacy));
    }
}
