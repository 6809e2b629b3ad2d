/*
 * Checks that cloud playback state belongs to one controller and one session. A chunk tagged with
 * the first controller's session token still reaches that controller's writeCloudData after a
 * second controller starts its own playback. A chunk that arrives while a restart tears down the
 * old player never reaches writeDataBytes. The first test overrides writeCloudData to record
 * tokens, and the second swaps in a CloudPlayback whose uninit calls writeCloudData again. Each
 * test stops every controller it started.
 */
package com.fenravio.libijkplayer;

import static org.junit.Assert.assertEquals;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.video.jni.CloudPlayback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerControllerTest {

    @Test
    public void aSecondControllersCloudPlaybackLeavesTheFirstOnesDownloadPlaying() {
        List<String> written = new ArrayList<>();
        MediaPlayerController first = new MediaPlayerController(RuntimeEnvironment.getApplication(), "cam-1") {
            @Override
            public void writeCloudData(String token, String snapshotId, int offset, int size, byte[] buffer, int seek, boolean keyFrame, boolean video) {
                written.add(token);
            }
        };
        MediaPlayerController second = new MediaPlayerController(RuntimeEnvironment.getApplication(), "cam-2");
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        info.setStartTime(1658743025273L);
        first.startCloudPlayback(info, 0, 0);
        // The token is read before the second controller starts, so the download callback below
        // carries the first session's token.
        String token = first.sessionToken;
        // Both controllers get the same info object and zero offsets, so only the controller
        // differs between the two starts.
        second.startCloudPlayback(info, 0, 0);

        // the first controller's downloader still hands its chunks to its own player
        new DownloadDatasListener(first).onDownloadDatasCallback(token, "clip", 0, 0, new byte[4], 4, true, false);
        // Exactly one call reached the overridden writeCloudData.
        assertEquals(1, written.size());
        first.stopCloudPlayback();
        second.stopCloudPlayback();
    }

    @Test
    public void aChunkArrivingWhileARestartUninitialisesTheOldPlayerIsNotWrittenToIt() {
        List<String> written = new ArrayList<>();
        MediaPlayerController controller = new MediaPlayerController(RuntimeEnvironment.getApplication(), "cam-1");
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        info.setStartTime(1658743025273L);
        controller.startCloudPlayback(info, 0, 0);
        // A full start and stop first, so the next start is a restart that tears down whatever
        // player the field then holds.
        controller.stopCloudPlayback();
        // Set after the stop, this object is the old player that the restart below uninitialises;
        // its uninit writes a chunk under the live session token in the middle of that teardown.
        controller.cloudPlayback = new CloudPlayback() {
            @Override
            public int uninit() {
                // the old download's chunk comes in while the old player is torn down
                controller.writeCloudData(controller.sessionToken, "clip", 0, 0, new byte[4], 4, true, false);
                return super.uninit();
            }

            @Override
            public boolean writeDataBytes(String data, int dataLength, int videoFormat, byte[] audioFormatData, int audioFormatDataLength, boolean isAudio, boolean isKeyFrame) {
                written.add(data);
                return true;
            }
        };
        controller.startCloudPlayback(info, 0, 0);
        // No bytes reached writeDataBytes, so the chunk sent during uninit was dropped.
        assertEquals(0, written.size());
        controller.stopCloudPlayback();
    }
}
