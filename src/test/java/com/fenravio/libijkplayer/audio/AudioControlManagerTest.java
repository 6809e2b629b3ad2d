/*
 * Feeds device PCM through AudioControlManager's receive callback and watches its frame pool fill
 * and empty. With 160-byte frames, 400 bytes yield two frames and 80 carried bytes, and the next
 * 80 complete a third. stopAudioTrack then empties the pool.
 */
package com.fenravio.libijkplayer.audio;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioControlManagerTest {

    private static AvData pcm(int bytes) {
        AvData data = new AvData();
        data.setData(new byte[bytes]);
        data.setSize(bytes);
        return data;
    }

    @Test
    public void devicePcmIsQueuedInWholeFramesAndStopDropsTheRest() {
        AudioControlManager manager = AudioControlManager.getInstance();
        BufferQueue<short[]> pool = manager.getFramePool();

        // 400 bytes make two 160-byte frames; the 80 left over wait for the next packet.
        manager.audioDataCallback.onRecieve("audio", "dev", MsgType.audio_stream, pcm(400));
        assertEquals(2, pool.getFilledSize());
        // 80 carried bytes plus 80 new ones make exactly 160, one more whole frame with nothing
        // left over.
        manager.audioDataCallback.onRecieve("audio", "dev", MsgType.audio_stream, pcm(80));
        assertEquals(3, pool.getFilledSize());

        manager.stopAudioTrack();
        assertEquals(0, pool.getFilledSize());
    }
}
