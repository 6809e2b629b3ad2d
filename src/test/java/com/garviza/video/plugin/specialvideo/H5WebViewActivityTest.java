/*
 * Tests the web page screen end to end. The static start method is called from a plain activity,
 * and the intent it fires is captured through the shadow. That intent is then used to build the
 * page, which is checked for its title, the URL its WebView loaded and closing from the back
 * button.
 */
package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The web page screen opened for a policy link shows the given title and loads the given page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class H5WebViewActivityTest {

    @Test
    public void startShowsTitleLoadsPageAndBackCloses() {
        // start needs a caller activity whose shadow records the activities it starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        H5WebViewActivity.start(caller, "Privacy", "https://privacy.example/index.html");
        Intent next = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), next.getComponent().getClassName());

        // The page is built from the captured intent so that the title and URL extras reach it.
        H5WebViewActivity page = Robolectric.buildActivity(H5WebViewActivity.class, next).setup().get();
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout container = page.findViewById(R.id.web_container);
        // The WebView is the first child of web_container, and its shadow remembers the last URL
        // it was asked to load.
        assertEquals("https://privacy.example/index.html",
                Shadows.shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());

        page.findViewById(R.id.img_back).performClick();
        // The back button finishes the page.
        assertTrue(page.isFinishing());
    }
}
