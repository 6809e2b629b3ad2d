package com.fenravio.libijkplayer.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceCache;

/**
 * Plays the PCM that the device or the cloud sends: producers fill 80-sample frames taken from
 * the frame pool and an AudioPlayThread writes them to an AudioTrack. Talk capture from the
 * microphone goes through app.audio.AudioControlManager.
 */
public class AudioControlManager {
    private static final String TAG = "AudioControlManager";
    private static final int FRAME_COUNT = 30;
    private static final int FRAME_SAMPLES = 80;
    private static final AudioControlManager INSTANCE = new AudioControlManager();

    /**
     * True plays through the loudspeaker as media; false through the voice-call stream.
     */
    public boolean useSpeaker = true;
    /**
     * True routes playback through the voice-call stream, as the talk screens ask for.
     */
    public boolean legacyVoipChannel = false;
    /**
     * Takes the device's decoded PCM and queues it for playback.
     */
    public final OnAudioDataCallback audioDataCallback = new PcmReceiver();

    private final BufferQueue<short[]> framePool = new BufferQueue<>(FRAME_COUNT);
    private AudioPlayThread playThread;

    public static AudioControlManager getInstance() {
        return INSTANCE;
    }

    private AudioControlManager() {
        for (int i = 0; i < FRAME_COUNT; i++) {
            framePool.recycle(new short[FRAME_SAMPLES]);
        }
    }

    public BufferQueue<short[]> getFramePool() {
        return framePool;
    }

    public synchronized void startAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
        if (playThread != null) {
            return;
        }
        int stream = legacyVoipChannel || !useSpeaker ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioTrack track = new AudioTrack(stream, sampleRate, channelConfig, audioFormat,
                Math.max(bufferSize, FRAME_SAMPLES * 2), AudioTrack.MODE_STREAM);
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.save(TAG, "startAudioTrack AudioTrack not initialized");
            track.release();
            return;
        }
        track.play();
        playThread = new AudioPlayThread(track, framePool);
        playThread.startPlayback();
        Log.save(TAG, "startAudioTrack rate=" + sampleRate + ", stream=" + stream);
    }

    public void prepareAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
        startAudioTrack(sampleRate, channelConfig, audioFormat);
    }

    public void startRecord(int sampleRate, int channelConfig, int audioFormat) {
        startAudioTrack(sampleRate, channelConfig, audioFormat);
    }

    public void startTalk(int sampleRate, int channelConfig, int audioFormat) {
        startAudioTrack(sampleRate, channelConfig, audioFormat);
    }

    /**
     * Starts playback off the calling thread.
     */
    public void startAsync(final int sampleRate, final int channelConfig, final int audioFormat) {
        new Thread(() -> startAudioTrack(sampleRate, channelConfig, audioFormat), "audio-start").start();
    }

    public synchronized void stopAudioTrack() {
        if (playThread != null) {
            playThread.stopPlayback();
            playThread = null;
        }
        // Unplayed frames go back to the pool so the next session starts silent.
        framePool.moveFilledToFree();
    }

    public void stopPlay() {
        stopAudioTrack();
    }

    public void stopAsync() {
        stopAudioTrack();
    }

    public void startAudioRecord(String deviceId, int sampleRate, int channelConfig, int audioFormat) {
        app.audio.AudioControlManager.getInstance().startAudioRecord(
                DeviceCache.getInstance().getDevice(deviceId), sampleRate, channelConfig, audioFormat);
    }

    public void startRecordFromFile(String deviceId, int sampleRate, int channelConfig, int audioFormat) {
        startAudioRecord(deviceId, sampleRate, channelConfig, audioFormat);
    }

    public void stopAudioRecord() {
        app.audio.AudioControlManager.getInstance().stopAudioRecord();
    }

    public void stopRecord() {
        stopAudioRecord();
    }

    public void stopRecordThread() {
        stopAudioRecord();
    }

    /**
     * Stops both playback and capture.
     */
    public void release() {
        stopAudioRecord();
        stopAudioTrack();
    }

    /**
     * Cuts 16-bit little-endian PCM into pool frames; a tail shorter than a frame waits for the
     * next packet.
     */
    private class PcmReceiver implements OnAudioDataCallback {
        private final byte[] pending = new byte[FRAME_SAMPLES * 2];
        private int pendingLength;

        @Override
        public synchronized void onRecieve(String imageNum, String devId, MsgType type, AvData data) {
            byte[] pcm = data.getData();
            for (int offset = 0; offset < pcm.length; ) {
                int n = Math.min(pending.length - pendingLength, pcm.length - offset);
                System.arraycopy(pcm, offset, pending, pendingLength, n);
                pendingLength += n;
                offset += n;
                if (pendingLength == pending.length) {
                    pendingLength = 0;
                    short[] frame = framePool.pollFree(150);
                    if (frame == null) {
                        continue;
                    }
                    for (int i = 0; i < FRAME_SAMPLES; i++) {
                        frame[i] = (short) ((pending[2 * i] & 0xff) | (pending[2 * i + 1] << 8));
                    }
                    framePool.enqueue(frame);
                }
            }
        }
    }
}
