/*
 * Receives device SDK frames for a LiveVideoStream and drops them until the first key frame
 * arrives. While the stream is streaming, each frame pings the stream's watchdog handler, is
 * wrapped as a MediaSample and is dispatched by deviceId through the play manager. It also logs
 * the gap since the previous frame at a level that rises with the gap. It then stores the arrival
 * time in the stream's shared latestFrameReceivedAt field.
 */
package app.stream.playback;

import android.os.Handler;

import app.player.render.MediaSample;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

class LiveFrameCallback implements OnVideoDataCallback {
    final LiveVideoStream stream;

    LiveFrameCallback(LiveVideoStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecieve(String connId, String deviceId, MsgType type, AvData avData) {
        Log.v(stream.logTag, "frame: conn=" + connId + ", t=" + avData .getTime_stamp() + ", cb=" + hashCode());
        // Once cleared, this flag is not set again, so later non-key frames pass straight through.
        if (stream.waitingForKeyFrame) {
            if (avData.getKey_frame() == 0) {
                Log.d(stream.logTag, "onReceive: first frame is not key frame, discard. waiting for key frame.");
                return;
            }
            stream.waitingForKeyFrame = false;
            Log.i(stream.logTag, "onReceive: <FirstFrame> deviceId=" + deviceId
                    + ",data=" + avData.getTime_stamp()
                    + ",size=" + avData.getSize()
                    + ",keyFrame=" + avData.getKey_frame());
        }
        // The key-frame check runs first, so a key frame that arrives while not streaming still
        // clears the wait flag.
        if (!stream.streaming) {
            Log.w(stream.logTag, "onRecieve: no streaming. CallbackHashCode=" + hashCode());
            return;
        }
        // The field is read once into a local because stopStream2 sets it to null, which avoids a
        // null between the check and the send.
        Handler handler = stream.handler;
        if (handler != null && stream.isAlive()) {
            // frame received: re-arm the timeout checks
            handler.sendEmptyMessage(LiveVideoStream.MSG_FRAME_RECEIVED);
        }
        MediaSample sample;
        // The constructor fixes local to true, so this always takes the fromAvData branch.
        if (stream.local) {
            sample = MediaSample.fromAvData(avData);
        } else {
            sample = MediaSample.fromWrappedAvData(avData);
        }
        stream.playManager.getStreamDispatcher().dispatch(stream.deviceId, sample);
        long time = System.currentTimeMillis();
        // Zero means no frame has been seen yet, so the first frame logs nothing. For example, a
        // previous frame at 1000 and this one at 1450 give 450, which is logged at info level.
        // Gaps of 100 ms or less are not logged.
        if (stream.latestFrameReceivedAt != 0) {
            long interval = time - stream.latestFrameReceivedAt;
            String tag = stream.logTag;
            if (interval > 100 && interval <= 300) {
                Log.d(tag, "frame timeout interval=" + interval);
            } else if (interval > 300 && interval <= 800) {
                Log.i(tag, "frame timeout interval=" + interval);
            } else if (interval > 800) {
                Log.w(tag, "frame timeout interval=" + interval);
            }
        }
        stream.latestFrameReceivedAt = time;
    }
}
