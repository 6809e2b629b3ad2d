package com.zendanor.video.device.activity.az05c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class MainLiveVideoActivityTest {

    @Test
    public void hostLaunchSignsInAndHandsOffToTheLiveView() {
        Intent launch = new Intent()
                .putExtra("uuid", "cam-az05c")
                .putExtra("deviceName", "Hall camera")
                .putExtra("extras", "home-1")
                .putExtra("userControl", "token-1")
                .putExtra("userId", "user-1")
                .putExtra("userName", "alice")
                .putExtra("getType", 1)
                .putExtra("ak", "ak-1")
                .putExtra("sk", "sk-1")
                .putExtra("ddp", 2);
        MainLiveVideoActivity launcher = Robolectric.buildActivity(MainLiveVideoActivity.class, launch).setup().get();

        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-az05c", next.getStringExtra("uuid"));
        assertEquals("Hall camera", next.getStringExtra("deviceName"));
        assertEquals("home-1", next.getStringExtra("extras"));
        assertTrue(launcher.isFinishing());
        assertEquals("cam-az05c", VelravikApplication.getInstance().getPluginKey());
        assertEquals("owner", VelravikApplication.getInstance().getRole());
        assertEquals("alice", UserCache.getCache().getUser().getUserAccountName());
        assertEquals("cam-az05c", VelravikApplication.getInstance().getLocalFileManager().getFolderName());
    }
}
