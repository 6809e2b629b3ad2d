/*
 * Receives encoded audio from AacEncoder and puts each frame into the recorder's audio queue for
 * FrameMuxerTask. put blocks while the bounded queue is full; on an interrupt only the trace is
 * printed and the frame is lost.
 */
package app.media.recorder;

import com.velravik.sdk.device.bean.AvData;
import com.fenravio.libijkplayer.audio.AacEncoder;

class RecorderFrameListener implements AacEncoder.EncodedDataListener {
    final StreamRecorder recorder;
    RecorderFrameListener(StreamRecorder rec) {
        recorder = rec;
    }
    @Override
    public void onEncodedData(AvData data) {
        try {
            recorder.audioQueue.put(data);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
