/*
 * Builds VideoQualityListPopup from parallel arrays of quality values and labels. It checks which
 * value a tapped row reports and how a popup that is already showing resizes for new rows.
 * pickedWindow and picked capture what the listener receives.
 */
package com.garviza.video.plugin.c314.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.VelravikApplicationTest;

/**
 * The live view's quality menu lists one row a bit rate and hands the tapped row's value on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VideoQualityListPopupTest {

    private PopupWindow pickedWindow;
    /**
     * Starts at -1, so a listener that never fires fails the value assertion.
     */
    private int picked = -1;

    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void tappedRowReportsItsQuality() {
        // buildItems pairs values and labels by index: 40 with "Standard" and 80 with "HD", so row
        // 1 carries 80.
        VideoQualityListPopup popup = new VideoQualityListPopup(RuntimeEnvironment.getApplication(),
                VideoQualityListPopup.buildItems(new int[]{40, 80}, new String[]{"Standard", "HD"}));
        popup.setListener((window, quality) -> {
            pickedWindow = window;
            picked = quality;
        });

        ViewGroup rows = (ViewGroup) popup.getContentView();
        assertEquals(2, rows.getChildCount());
        // The content view holds one child per item, in array order, each with its label in
        // R.id.textView.
        assertEquals("HD", ((TextView) rows.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        rows.getChildAt(1).performClick();

        assertEquals(80, picked);
        // The listener receives the popup itself as its window, checked by identity.
        assertSame(popup, pickedWindow);
    }

    @Test
    public void aShowingPopupTakesTheHeightOfItsNewRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoQualityListPopup popup = new VideoQualityListPopup(activity,
                VideoQualityListPopup.buildItems(new int[]{40, 80}, new String[]{"Standard", "HD"}));
        // Showing needs an anchor attached to a window, so an activity's decor view is used
        // instead of the application context.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Three rows replace the two. Afterwards the window's root layout height must equal what
        // getHeight reports.
        popup.updateItems(false, VideoQualityListPopup.buildItems(new int[]{20, 40, 80},
                new String[]{"Smooth", "Standard", "HD"}));

        assertEquals(popup.getHeight(), popup.getContentView().getRootView().getLayoutParams().height);
    }
}
