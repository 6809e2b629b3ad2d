/*
 * Robolectric test that AppCacheUtil.exitApp finishes every open screen built on BaseActivity. Two
 * empty BaseActivity subclasses are opened, and ActivityUtil reports whether one of them is alive.
 */
package com.zendanor.video.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppCacheUtilTest {

    /**
     * These are public static and empty, so Robolectric can build them and all their behaviour
     * comes from BaseActivity.
     */
    public static class ScreenA extends BaseActivity {
    }

    public static class ScreenB extends BaseActivity {
    }

    @Test
    public void leavingThePluginFinishesEveryOpenScreen() {
        ActivityController<ScreenA> a = Robolectric.buildActivity(ScreenA.class).setup();
        ActivityController<ScreenB> b = Robolectric.buildActivity(ScreenB.class).setup();
        assertTrue(ActivityUtil.isActivityAlive(ScreenB.class));

        AppCacheUtil.exitApp();

        // b is destroyed before the last check, so that check sees the screen after its full
        // teardown.
        assertTrue(a.get().isFinishing());
        assertTrue(b.get().isFinishing());
        b.destroy();
        assertFalse(ActivityUtil.isActivityAlive(ScreenB.class));
    }
}
