/*
 * Drains the recorder's video and audio queues on its own thread and writes each frame to the
 * muxer. Each frame's presentation time is built from the gaps between timestamps. At speed 1 the
 * first video frame fixes the start time, and audio is held back until then and dropped if it is
 * older. Whichever held frame has the earlier timestamp is written first. At any other speed only
 * video is written, each frame advancing time by a set gap. All timing state lives in
 * StreamRecorder fields that start and stopRecording reset.
 */
package app.media.recorder;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.progress.DownloadProgress;
import com.velravik.sdk.device.bean.AvData;
import com.fenravio.libijkplayer.mode.PlayType;

import java.util.concurrent.TimeUnit;

class FrameMuxerTask implements Runnable {
    final StreamRecorder recorder;
    final PlayType playType;
    /**
     * A frame polled but not yet written stays in these fields, so the next pass can compare it
     * with a newer frame from the other queue.
     */
    AvData videoFrame ;
    AvData audioFrame ;

    FrameMuxerTask(StreamRecorder rec, PlayType playType) {
        this.recorder = rec;
        this.playType = playType;
        videoFrame = null;
        audioFrame = null;
    }

    @Override
    public void run() {
        // Runs on after recording turns false until both queues are empty and no frame is held, so
        // queued frames still reach the muxer.
        while (recorder.recording || recorder.videoQueue.size()>0 || recorder.audioQueue.size()>0
                || videoFrame != null || (recorder.speed == 1 && audioFrame != null)) {
            try {
                // speed is read from the recorder on every pass, so a setSpeed call during
                // recording switches branches from the next pass on.
                if (recorder.speed == 1) {
                    if (videoFrame == null) {
                        // The 50 ms poll timeout keeps the loop from blocking, so the exit
                        // condition is rechecked even when no frames arrive.
                        videoFrame = recorder.videoQueue.poll(50, TimeUnit.MILLISECONDS);
                        // startVideoTs starts at -2001, so any value below -2000 means no video
                        // has been seen yet. The first frame sets the start and both last
                        // timestamps to its own time, so its own written delta is zero.
                        if (videoFrame != null && recorder.startVideoTs < -2000) {
                            // For SD playback the timestamp is cast to int first, and the same
                            // cast is applied wherever SD timestamps are compared or stored in
                            // this loop.
                            if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                                recorder.startVideoTs = recorder.lastAudioTs = recorder.lastVideoTs = (int) videoFrame.getTime_stamp();
                            } else {
                                recorder.startVideoTs = recorder.lastAudioTs = recorder.lastVideoTs = videoFrame.getTime_stamp();
                            }
                            Log.w("Recorder", "rec:consume:run, poll first video=" + recorder.startVideoTs);
                        }
                    }
                    // consume audio, only after video is aligned
                    if (audioFrame == null && recorder.startVideoTs > -2000) { // only consume audio after video aligned
                        audioFrame = recorder.audioQueue.poll(50, TimeUnit.MILLISECONDS);
                        if (audioFrame != null) {
                            // But if audio length before start video, must discard
                            if(recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                                if ((int) audioFrame.getTime_stamp() < recorder.startVideoTs) {
                                    Log.w("Recorder", "rec:consume:run, audio too early(sd), clipped=" + (int) audioFrame.getTime_stamp());
                                    audioFrame = null;
                                }
                            } else {
                                if (audioFrame.getTime_stamp() < recorder.startVideoTs) {
                                    Log.w("Recorder", "rec:consume:run, audio too early, clipped=" + audioFrame.getTime_stamp());
                                    audioFrame = null;
                                }
                            }
                        }
                    }
                    // if both frames non-null, sync by earlier
                    if (videoFrame != null && audioFrame != null) {
                        long videoLen = 0;
                        long audioLen = 0;
                        if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                            videoLen = (int)videoFrame.getTime_stamp();
                            audioLen = (int)audioFrame.getTime_stamp();
                        } else {
                            videoLen = videoFrame.getTime_stamp();
                            audioLen = audioFrame.getTime_stamp();
                        }
                        // Equal timestamps fall to the else branch, so on a tie the audio frame is
                        // written before the video frame.
                        if (audioLen > videoLen) { // if audio ahead, write video
                            // Presentation time grows by the gap since the previous video
                            // timestamp, not by the raw value. For example, with lastVideoTs 1000
                            // and a frame at 1040, videoLength rises by 40.
                            recorder.videoLength += videoLen - recorder.lastVideoTs;
                            if (recorder.muxer != null) {
                                // The video write passes 0 where the audio write passes 1, and it
                                // forwards the frame's key-frame flag where the audio write passes
                                // 0.
                                recorder.muxer.writePackets(videoFrame.getData(), videoFrame.getData().length, recorder.videoLength, 0, 1000, videoFrame.getKey_frame());
                            }
                            // Progress is reported only after video writes, carrying the
                            // accumulated video time.
                            recorder.notifyListener(recorder.videoLength);
                            recorder.lastVideoTs = videoLen;
                            videoFrame = null; // re-read new from queue
                        } else { // if video ahead, write audio
                            // Audio keeps its own accumulated time and last timestamp, so the two
                            // tracks advance independently from the shared start.
                            recorder.audioLength += audioLen - recorder.lastAudioTs;
                            if (recorder.muxer != null) {
                                recorder.muxer.writePackets(audioFrame.getData(), audioFrame.getData().length, recorder.audioLength, 1, 1000, 0);
                            }
                            recorder.lastAudioTs = audioLen;
                            audioFrame = null; // re-read from audio queue
                        }
                    } else if (videoFrame != null) { // only write video
                        // Reached when no audio frame is held: the audio poll timed out or the
                        // frame was discarded as too early. Video is written at once instead of
                        // waiting for matching audio.
                        long videoLen = 0;
                        if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                            videoLen = (int)videoFrame.getTime_stamp();
                        } else {
                            videoLen = videoFrame.getTime_stamp();
                        }
                        recorder.videoLength += videoLen - recorder.lastVideoTs;
                        if (recorder.muxer != null) {
                            recorder.muxer.writePackets(videoFrame.getData(), videoFrame.getData().length, recorder.videoLength, 0, 1000, videoFrame.getKey_frame());
                        }
                        recorder.notifyListener(recorder.videoLength);
                        recorder.lastVideoTs = videoLen;
                        videoFrame = null; // re-read new from queue
                    } else if ( audioFrame != null) {
                        // Audio is written alone only when no video frame is held. It can only be
                        // held once startVideoTs is set, because audio is polled only after that.
                        long audioLen = 0;
                        if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                            audioLen = (int)audioFrame.getTime_stamp();
                        } else {
                            audioLen = audioFrame.getTime_stamp();
                        }
                        recorder.audioLength += audioLen - recorder.lastAudioTs;
                        if (recorder.muxer != null) {
                            recorder.muxer.writePackets(audioFrame.getData(), audioFrame.getData().length, recorder.audioLength, 1, 1000, 0);
                        }
                        recorder.lastAudioTs = audioLen;
                        audioFrame = null; // re-read from audio queue
                    }
                } else { // other speeds: write video only, advancing the pts by a fixed gap
                    if (videoFrame == null) {
                        videoFrame = recorder.videoQueue.poll(50, TimeUnit.MILLISECONDS);
                    }
                    if (videoFrame != null) {
                        // The first frame fixes the start as in the speed-1 path, but this branch
                        // never polls the audio queue.
                        if (recorder.startVideoTs < -2000) {
                            if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                                recorder.startVideoTs = recorder.lastAudioTs = recorder.lastVideoTs = (int) videoFrame.getTime_stamp();
                            }
                            else {
                                recorder.startVideoTs = recorder.lastAudioTs = recorder.lastVideoTs = videoFrame.getTime_stamp();
                            }
                            Log.d("Recorder", "rec:consume:run, 1st frame, gap, vts=" + recorder.startVideoTs);
                        }

                        // The gap starts from the DownloadProgress index. For SD playback 3 is
                        // added to it; otherwise speeds 16, 4 and 8 replace it with 120, 30 and
                        // 220, and any other speed keeps the index. For example, non-SD at speed 4
                        // adds 30 to videoLength for every frame, whatever the frame timestamps
                        // are.
                        int speedGap = DownloadProgress.getInstance().getIndex();
                        if (playType == PlayType.SD_PLAYTYPE) {
                            speedGap += 3;
                        } else if (recorder.speed == 16) {
                            speedGap = 120;
                        } else if (recorder.speed == 4) {
                            speedGap = 30;
                        } else if (recorder.speed == 8) {
                            speedGap = 220;
                        }
                        recorder.videoLength += speedGap;
                        // Audio time is kept equal to video time, so if speed returns to 1, audio
                        // continues from this point.
                        recorder.audioLength = recorder.videoLength;
                        Log.d("Recorder", "rec:consume:run, gap, videoPts=" + recorder.videoLength + ", isKeyFrame=" + videoFrame.getKey_frame() + ", gap=" + speedGap);
                        if (recorder.muxer != null) {
                            recorder.muxer.writePackets(videoFrame.getData(), videoFrame.getData().length, recorder.videoLength, 0, 1000, videoFrame.getKey_frame());
                        }
                        recorder.notifyListener(recorder.videoLength);

                        // Both last timestamps take this frame's time, so after a return to speed
                        // 1 the next deltas are measured from here.
                        if (recorder.playType.equals(PlayType.SD_PLAYTYPE)) {
                            recorder.lastVideoTs = recorder.lastAudioTs = (int) videoFrame.getTime_stamp();
                        } else {
                            recorder.lastVideoTs = recorder.lastAudioTs = videoFrame.getTime_stamp();
                        }
                        videoFrame = null; // re-read new from queue
                    }
                }
            }
            catch (InterruptedException e) {
                // The interrupt is only logged; the loop ends only when recording is false, both
                // queues are empty and no frame is held.
                Log.e("Recorder", "recorder interrupted");
            }
        }
    }
}
