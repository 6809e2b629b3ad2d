/*
 * Receives audio packets from the device SDK and sends them down two paths. While SD playback or
 * recording is active, writeAudio cuts the raw bytes into 160-byte frames. Each frame is decoded
 * as little-endian 16-bit samples into an array taken from AudioControlManager's frame pool, then
 * enqueued; bytes short of a frame wait in remainder for the next packet. Every packet also goes
 * to the controller's recorder when it is recording, or is held in the controller's audioCache
 * until then.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.audio.BufferQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * 音频数据回调
 */
class AudioRecordCallback implements OnAudioDataCallback {

    /**
     * 160 bytes read as little-endian shorts give 80 samples per pooled array.
     */
    private static final int FRAME_SIZE = 160;

    final MediaPlayerController recorder;
    /**
     * 待解析的音频数据的buffer
     */
    byte[] frameBuffer;
    ByteBuffer frameByteBuffer;
    /**
     * 当前缓存头部未处理的数据buffer
     */
    byte[] remainder;
    ByteBuffer remainderByteBuffer;
    /**
     * remainder有效数据长度
     */
    int remainderLength;
    /**
     * 音频数据偏移量
     */
    int frameOffset;
    BufferQueue<short[]> pcmPool;
    byte[] audioBuffer;

    AudioRecordCallback(MediaPlayerController recorder) {
        this.recorder = recorder;
        pcmPool = AudioControlManager.getInstance().getFramePool();
        frameBuffer = new byte[FRAME_SIZE];
        remainder = new byte[FRAME_SIZE];
        remainderLength = 0;
        frameOffset = 0;
        frameByteBuffer = ByteBuffer.wrap(frameBuffer);
        remainderByteBuffer = ByteBuffer.wrap(remainder);
    }

    /**
     * Called with dataOffset 0 for each packet, it first completes a partial frame held in
     * remainder, then calls itself with the offset past those bytes to emit whole frames and keep
     * the tail. For example, with remainderLength 80, a 400-byte packet gives 80 bytes to finish a
     * frame and resets remainderLength to 0; the recursive call at offset 80 then turns the
     * remaining 320 bytes into two frames with no tail.
     */
    private void writeAudio(byte[] data, int dataOffset) {
        int compCount = (data.length - dataOffset) / FRAME_SIZE;
        int leftLength = (data.length - dataOffset) % FRAME_SIZE;
        if (leftLength == 0) {
            if (remainderLength > 0) {
                int diff = (FRAME_SIZE - remainderLength);
                // A packet shorter than the gap is copied whole: remainderLength 80 plus 50 bytes
                // leaves remainderLength 130 and returns.
                if (diff > data.length) diff = data.length;
                System.arraycopy(data, 0, remainder, remainderLength, diff);
                if (remainderLength + diff < FRAME_SIZE) {
                    remainderLength += diff;
                    return;
                }
                // If the pool gives no free array, the completed frame is dropped but
                // remainderLength is still reset, so those bytes are not retried.
                short[] tmpData = pcmPool.pollFree(150);
                if (tmpData != null) {
                    remainderByteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(tmpData);
                    pcmPool.enqueue(tmpData);
                }
                remainderLength = (remainderLength + diff) % FRAME_SIZE;
                writeAudio(data, diff);
            } else {
                for (int i = 0; i < compCount; i++) {
                    short[] tmpData = pcmPool.pollFree(150);
                    if (tmpData != null) {
                        System.arraycopy(data, i * FRAME_SIZE + dataOffset, frameBuffer, 0, FRAME_SIZE);
                        frameByteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(tmpData);
                        pcmPool.enqueue(tmpData);
                    }
                }
            }
        } else {
            if (remainderLength > 0) {
                int diff = (FRAME_SIZE - remainderLength);
                if (diff > data.length) diff = data.length;
                System.arraycopy(data, 0, remainder, remainderLength, diff);
                if (remainderLength + diff < FRAME_SIZE) {
                    remainderLength += diff;
                    return;
                }
                short[] tmpData = pcmPool.pollFree(150);
                if (tmpData != null) {
                    remainderByteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(tmpData);
                    pcmPool.enqueue(tmpData);
                }
                remainderLength = (remainderLength + diff) % FRAME_SIZE;
                writeAudio(data, diff);
            } else {
                for (int i = 0; i < compCount; i++) {
                    short[] tmpData = pcmPool.pollFree(150);
                    if (tmpData != null) {
                        System.arraycopy(data, i * FRAME_SIZE + dataOffset, frameBuffer, 0, FRAME_SIZE);
                        frameByteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(tmpData);
                        pcmPool.enqueue(tmpData);
                    }
                }
                // remainderLength is 0 here, so the tail (80 bytes of a 400-byte packet after two
                // frames) begins the next partial frame.
                System.arraycopy(data, dataOffset + compCount * FRAME_SIZE, remainder, remainderLength, leftLength);
                remainderLength = leftLength;
            }
        }
    }

    /**
     * SDK音频数据回调
     *
     * @param did   智能设备ID
     * @param cid   频道ID
     * @param event 事件id
     * @param data  音频数据
     */
    @Override
    public void onRecieve(String did, String cid, MsgType event, AvData data) {
        // PCM frames are produced only in these two states; the frame count and the recorder path
        // below run for every packet.
        boolean writeToPcm = recorder.isSdPlaying() || recorder.isRecordingActive();
        if (writeToPcm) {
            byte tempBuffer[] = data.getData();
            writeAudio(tempBuffer, 0);
        }
        recorder.countAudioFrame();
        if (recorder.recorder == null) {
            Log.w(MediaPlayerController.logTag, "mRecorder==null");
        }
        if (recorder.recorder != null && recorder.recorder.isRecording()) {
            Log.w(MediaPlayerController.logTag, "onRecieve 获取到音频数据 data getTime_stamp=" + data.getTime_stamp());
            // The cache is copied and cleared before feeding, so older packets reach the recorder
            // ahead of the current one and in arrival order.
            if (recorder.audioCache != null && recorder.audioCache.size() > 0) {
                ArrayList<AvData> tmp = new ArrayList<>(recorder.audioCache);
                recorder.audioCache.clear();
                for (AvData packet : tmp)
                    recorder.recorder.feedData(packet);
            }
            recorder.recorder.feedData(data);
        } else {
            // Until recording starts, every packet accumulates here, including while recorder is
            // null.
            recorder.audioCache.add(data);
        }
    }
}
