/*
 * Keeps one process-wide controller for PCM playback and capture. For playback it builds an
 * AudioTrack on the voice-call or music stream and hands it, with a static pool of thirty 80-short
 * buffers, to an AudioTrackThread that drains filled buffers and recycles them; the pool is
 * exposed through getBuffers so other code can feed it. For capture it builds an AudioRecord on
 * the voice-communication source and drives it from an AudioRecordThread. The mute flag is stored
 * here and pushed to each new track thread, so it survives restarts. stopAudioTrack joins the
 * playback thread and moves queued buffers back to the free side.
 */
package app.audio;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.platform.entity.device.Device;

public class AudioControlManager {

    /**
     * Created eagerly when the class loads, so the synchronized getter only returns the existing
     * object.
     */
    private static AudioControlManager INSTANCE = new AudioControlManager();
    /**
     * Read only when a track is created: if true and DensityUtil.isMusicStreamForced() is false,
     * startAudioTrack uses STREAM_VOICE_CALL, so changing it affects only the next track.
     */
    public boolean voiceCall = false; //电话指令

    public static synchronized AudioControlManager getInstance() {
        return INSTANCE;
    }

    /**
     * The pool is static but filled here; only one instance is ever constructed, so this runs
     * once. Capacity matches BUFFER_COUNT, so the 30 puts never block.
     */
    private AudioControlManager() {
        buffers = new BufferPool<>(BUFFER_COUNT);
        for (int i = 0; i < BUFFER_COUNT; i++) {
            short[] buffer = new short[80];
            buffers.recycle(buffer);
        }
    }

    /**
     * Sets the track's gain to zero or maximum, using setVolume from API 21 and setStereoVolume
     * below it. Unlike setMute, buffers are still written. Does nothing before any track exists.
     */
    public void applyTrackVolume(boolean muted) {
        if (audioTrack != null) {
            if (muted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioTrack.setVolume(0);
                } else {
                    audioTrack.setStereoVolume(0, 0);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    audioTrack.setVolume(AudioTrack.getMaxVolume());
                } else {
                    audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
                }
            }
        }
    }

    public AudioTrackThread getTrackThread() {
        return trackThread;
    }

    /**
     * Stops the capture thread and clears the reference so the next startAudioRecord builds a
     * fresh AudioRecord; only logs when nothing is running.
     */
    public void stopAudioRecord() {
        if (recordThread != null) {
            recordThread.stopRunning();
            recordThread = null;
        } else {
            Log.save(TAG, "stopAudioRecord thread == null");
        }
    }

    /**
     * stopRunning blocks until the playback loop exits and releases the AudioTrack. recycleAll
     * then returns unplayed buffers to the free queue so the next session starts with no leftover
     * audio.
     */
    public synchronized void stopAudioTrack() {
        if (trackThread != null) {
            trackThread.stopRunning();
            trackThread = null;
        } else {
            Log.save(TAG, "stopAudioTrack thread == null");
        }
        buffers.recycleAll();
    }

    /**
     * Returns early while a track thread exists and is not interrupted; only stopAudioTrack clears
     * it. If the track fails to initialise it is released and an IllegalStateException is thrown
     * with trackThread unchanged.
     */
    public synchronized void startAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
        if (trackThread != null && !trackThread.isInterrupted()) {
            return;
        }
        Log.d("zzq", "startAudioTrack  sampleRateInHz : " + sampleRate);
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (!DensityUtil.isMusicStreamForced() && voiceCall) {
            Log.i(TAG, "audio:route:startAudioTrack, voice call");
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate,
                    channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        } else {
            Log.i(TAG, "audio:route:startAudioTrack, music");
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        }
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.save(TAG, "startAudioTrack AudioTrack not initialized");
            audioTrack.release();
            throw new IllegalStateException("uninitialized AudioTrack.");
        }
        trackThread = new AudioTrackThread(audioTrack, buffers);
        // Applies a mute set while no thread existed; play() comes before startRunning so the
        // first write hits a playing track.
        trackThread.setMuted(muted);
        audioTrack.play();
        trackThread.startRunning();
        Log.save(TAG, "startAudioTrack audio track started");
    }

    private static final String TAG = "AudioControlManager";

    public BufferPool<short[]> getBuffers() {
        return buffers;
    }

    private static final int BUFFER_COUNT = 30;

    /**
     * Shared between the track thread and buffer producers for the whole process.
     */
    private static BufferPool<short[]> buffers;

    private AudioTrack audioTrack;
    private AudioRecord audioRecord;
    private AudioTrackThread trackThread;
    private AudioRecordThread recordThread;
    /**
     * Remembered across track restarts and copied into each new AudioTrackThread.
     */
    private boolean muted;

    /**
     * Synchronized with start and stop so the flag and the current trackThread cannot be swapped
     * mid-update.
     */
    public synchronized void setMute(boolean muted) {
        Log.d(TAG, "setMute=" + muted);
        this.muted = muted;
        if (trackThread != null) {
            trackThread.setMuted(muted);
        }
    }

    /**
     * Requests twice the platform minimum, e.g. 1280 bytes becomes 2560; Math.max clamps negative
     * error codes from getMinBufferSize to 0. On a failed init the recorder is released and the
     * method returns without throwing, unlike startAudioTrack.
     */
    public void startAudioRecord(Device device, int sampleRate, int channelConfig, int audioFormat) {
        if (recordThread == null || recordThread.isInterrupted()) {
            int bufferSize = Math.max(
                    AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2, 0);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    channelConfig, audioFormat, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.save(TAG, "startAudioRecord AudioRecord not initialized");
                audioRecord.release();
                return;
            }
            recordThread = new AudioRecordThread(audioRecord);
            recordThread.setDevice(device);
            audioRecord.startRecording();
            recordThread.startRunning();
            Log.save(TAG, "startAudioRecord AudioRecord started");
        }

    }

    /**
     * Attaches only to the current record thread, so call it after startAudioRecord; with no
     * thread the callback is dropped, and a restarted thread does not get it.
     */
    public void setRecordCallback(AudioDataCallback callback) {
        if (recordThread == null) {
            return;
        }
        recordThread.setCallback(callback);
    }
}
