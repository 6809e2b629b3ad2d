package app.stream.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;

/**
 * Runs on the stream's own looper. Each received frame postpones two checks: a status check after
 * 8 s without frames and a retry after 15 s.
 */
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
            case 1001: // frame received
                // Removing before re-posting keeps one pending message of each kind, so both
                // deadlines count from the latest frame.
                removeMessages(1002);
                sendEmptyMessageDelayed(1002, 15000L);
                removeMessages(1003);
                sendEmptyMessageDelayed(1003, 8000L);
                break;
            case 1002: // frame timeout
                removeMessages(1002);
                // Drops queued frame notices so they cannot re-arm the timeout once a retry is
                // requested.
                removeMessages(1001);
                Log.w(stream.logTag, "MSG_FRAME_TIMEOUT: stop and retry latestFrameReceivedAt=" + stream.latestFrameReceivedAt);
                stream.playManager.onPlayErrorAndRetry(stream.deviceId, -500);
                break;
            case 1003: // frames stopped, check device status
                removeMessages(1003);
                Log.w(stream.logTag, "MSG_FRAME_STOP_CHECK_STATUS: check online latestFrameReceivedAt=" + stream.latestFrameReceivedAt);
                stream.playManager.onPlayErrorCheckStatus(stream.deviceId, -500);
                break;
        }
    }
}
