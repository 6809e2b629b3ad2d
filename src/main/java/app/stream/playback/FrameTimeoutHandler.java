/*
 * Acts as a watchdog for one live stream and runs on that stream's looper. Each received-frame
 * message re-arms two delayed checks: a status check after 8 s and a hard timeout after 15 s.
 * Either check fires only after that long passes with no new frame. The status check asks the play
 * manager to check the device, and the timeout asks it to report an error and retry. Both send the
 * stream's deviceId with code -500.
 */
package app.stream.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;

class FrameTimeoutHandler extends Handler {
    final LiveVideoStream stream;

    FrameTimeoutHandler(LiveVideoStream stream, Looper looper) {
        super(looper);
        this.stream = stream;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case LiveVideoStream.MSG_FRAME_RECEIVED: // frame received
                // Removing before re-sending keeps at most one pending timeout, so a burst of
                // frames pushes the deadline forward instead of queuing many timeouts.
                removeMessages(LiveVideoStream.MSG_FRAME_TIMEOUT);
                sendEmptyMessageDelayed(LiveVideoStream.MSG_FRAME_TIMEOUT, LiveVideoStream.FRAME_TIMEOUT_MS);
                removeMessages(LiveVideoStream.MSG_FRAME_STOP_CHECK);
                sendEmptyMessageDelayed(LiveVideoStream.MSG_FRAME_STOP_CHECK, LiveVideoStream.STOP_CHECK_DELAY_MS);
                break;
            case LiveVideoStream.MSG_FRAME_TIMEOUT: // frame timeout
                removeMessages(LiveVideoStream.MSG_FRAME_TIMEOUT);
                // Dropping queued frame notifications stops them from re-arming the checks after
                // the error has been reported.
                removeMessages(LiveVideoStream.MSG_FRAME_RECEIVED);
                Log.w(stream.logTag, "MSG_FRAME_TIMEOUT: stop and retry latestFrameReceivedAt=" + stream.latestFrameReceivedAt);
                stream.playManager.onPlayErrorAndRetry(stream.deviceId, -500);
                break;
            case LiveVideoStream.MSG_FRAME_STOP_CHECK: // frames stopped, check device status
                removeMessages(LiveVideoStream.MSG_FRAME_STOP_CHECK);
                Log.w(stream.logTag, "MSG_FRAME_STOP_CHECK_STATUS: check online latestFrameReceivedAt=" + stream.latestFrameReceivedAt);
                stream.playManager.onPlayErrorCheckStatus(stream.deviceId, -500);
                break;
        }
    }
}
