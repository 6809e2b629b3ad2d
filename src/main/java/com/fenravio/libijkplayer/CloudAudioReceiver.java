/*
 * Takes audio packets from cloud playback, counts each one on the player and sends it two ways.
 * While player.isRecordingActive() is true, the bytes are cut into 160-byte frames, and each frame
 * is decoded as 80 little-endian 16-bit samples into a buffer from the shared AudioControlManager
 * frame pool. Every packet is also wrapped as an AvData and fed to player.recorder when it is
 * recording, or held in player.audioCache until then. Bytes that do not fill a whole frame stay in
 * pendingBytes between calls, so one frame can span two packets.
 */
package com.fenravio.libijkplayer;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.video.jni.CloudPlayback;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.audio.BufferQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

class CloudAudioReceiver implements CloudPlayback.AudioReceiver {

    final MediaPlayerController player;
    /**
     * Free buffers are taken with pollFree(150) and filled ones handed back with enqueue; when
     * pollFree returns null that frame is dropped.
     */
    BufferQueue<short[]> pcmPool;

    /**
     * Holds the start of a frame split across packets; pendingLength counts how many of its 160
     * bytes are filled.
     */
    byte[] pendingBytes;
    int pendingLength;
    int frameOffset;
    ByteBuffer pendingBuffer;

    /**
     * Scratch copy of one complete frame; frameBuffer wraps the same array so it can be read as
     * shorts.
     */
    byte[] frameBytes;
    ByteBuffer frameBuffer;

    byte[] lastPacket;

    CloudAudioReceiver(MediaPlayerController player) {
        this.player = player;
        this.pcmPool = AudioControlManager.getInstance().getFramePool();
        this.frameBytes = new byte[160];
        this.pendingBytes = new byte[160];
        this.pendingLength = 0;
        this.frameOffset = 0;
        this.frameBuffer = ByteBuffer.wrap(frameBytes);
        this.pendingBuffer = ByteBuffer.wrap(pendingBytes);
    }

    /**
     * Decodes data from offset onward into 160-byte frames. If a previous call left a partial
     * frame, the first bytes of data top it up; once it reaches 160 bytes it is emitted and the
     * method recurses on the rest. Otherwise whole frames are copied straight out, and when the
     * length is not a multiple of 160 the tail is saved as a new partial frame. Example: a
     * 400-byte packet with nothing pending gives count 2, emits bytes 0-159 and 160-319, and
     * stores the last 80 bytes with pendingLength 80.
     */
    private void pushPcm(byte[] data, int offset) {
        // Number of whole frames in data after offset.
        final int count = (data.length - offset) / 160;
        if ((data.length - offset) % 160 == 0) {
            if (this.pendingLength > 0) {
                int pending = 160 - this.pendingLength;
                // Clamped so that a packet shorter than the missing part only partly fills the
                // frame.
                if (pending > data.length) {
                    pending = data.length;
                }
                System.arraycopy(data, 0, this.pendingBytes, this.pendingLength, pending);
                // The frame is still short, so everything is kept and the call ends.
                if (this.pendingLength + pending < 160) {
                    this.pendingLength += pending;
                    return;
                }
                short[] buffer = this.pcmPool.pollFree(150);
                if (buffer != null) {
                    // Each call takes a new short view starting at byte 0 of pendingBytes, so the
                    // whole 160-byte frame is decoded in little-endian order.
                    this.pendingBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
                    this.pcmPool.enqueue(buffer);
                }

                // After a completed frame this sum is exactly 160, so pendingLength returns to 0
                // before the recursion.
                this.pendingLength = (this.pendingLength + pending) % 160;
                this.pushPcm(data, pending);
            } else {
                for (int i = 0; i < count; i++) {
                    final short[] buffer = this.pcmPool.pollFree(150);
                    if (buffer != null) {
                        System.arraycopy(data, (i * 160) + offset, frameBytes, 0, 160);
                        frameBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
                        this.pcmPool.enqueue(buffer);
                    }
                }
            }
            return;
        } else {
            if (this.pendingLength > 0) {
                int pending = 160 - this.pendingLength;
                if (pending > data.length) {
                    pending = data.length;
                }
                System.arraycopy(data, 0, this.pendingBytes, this.pendingLength, pending);
                if (this.pendingLength + pending < 160) {
                    this.pendingLength += pending;
                    return;
                }
                final short[] buffer = this.pcmPool.pollFree(150);
                if (buffer != null) {
                    this.pendingBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
                    this.pcmPool.enqueue(buffer);
                }
                this.pendingLength = (this.pendingLength + pending) % 160;
                this.pushPcm(data, pending);
            } else {
                for (int i = 0; i < count; i++) {
                    final short[] buffer = this.pcmPool.pollFree(150);
                    if (buffer != null) {
                        System.arraycopy(data, (i * 160) + offset, frameBytes, 0, 160);
                        frameBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
                        this.pcmPool.enqueue(buffer);
                    }
                }
                // On this branch pendingLength is 0, so the tail after the last whole frame goes
                // to the front of pendingBytes as a new partial frame.
                System.arraycopy(data, offset + count * 160, pendingBytes, pendingLength, (data.length - offset - count * 160));
                pendingLength = (data.length - offset - count * 160);
            }
        }
    }

    /**
     * Each packet is counted, decoded to PCM only while recording is active, then wrapped as an
     * AvData on channel 1 with the timestamp cast to int.
     */
    @Override
    public void onReceiveAudio(long timestamp, byte[] data) {
        player.countAudioFrame();
        if (player.isRecordingActive()) {
            this.pushPcm(data, 0);
        }
        AvData avData = new AvData();
        avData.setCh_no(1);
        // The AvData gets its own copy of the bytes instead of sharing the array passed in.
        avData.setData(Arrays.copyOf(data, data.length));
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setSize(data.length);
        avData.setTime_stamp((int) timestamp);
        avData.setData_code(DataCode.getDataCode(101));
        if (player.recorder != null && player.recorder.isRecording()) {
            // Cached packets are fed first, in arrival order, so the recorder gets them before the
            // current one; the cache is copied and cleared before the loop.
            if (player.audioCache != null && player.audioCache.size() > 0) {
                ArrayList<AvData> audioTempCache = new ArrayList<>(player.audioCache);
                player.audioCache.clear();
                for (AvData ad : audioTempCache) {
                    player.recorder.feedData(ad);
                }
            }
            player.recorder.feedData(avData);
        } else {
            // Until recording starts, packets collect here; CloudVideoReceiver clears this cache
            // at each key frame.
            player.audioCache.add(avData);
        }
    }
}
