package com.garviza.video.plugin.c314.zip;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating window's sound holds audio focus while it plays aloud and gives it back when muted.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioUtilTest {

    @Test
    public void mutingWhileACallHoldsFocusStillGivesItBack() {
        Context context = RuntimeEnvironment.getApplication();
        AudioUtil audio = new AudioUtil(context);
        audio.setMusicStatus(false);
        // a call takes the focus for a while, then the user mutes
        audio.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        audio.setMusicStatus(true);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertSame(audio.focusListener, shadowOf(audioManager).getLastAbandonedAudioFocusListener());
    }
}
