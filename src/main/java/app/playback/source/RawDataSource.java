/*
 * Defines the contract for a playback source that prepares recorded video for a device and time
 * range, then drives it through start, pause, resume, seek and speed changes. Each of these
 * operations is returned as an RxJava Completable. Decoded frames and lifecycle events go out
 * through the DataReceiver supplied at construction. The receiver's length, error and completion
 * callbacks are annotated for the UI thread, while the audio and video callbacks carry no thread
 * annotation. Failures are reported as DataException, which carries string resource ids for a
 * message and an action label.
 */
package app.playback.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.AvData;

import rx.Completable;

import java.io.Closeable;

/**
 * 对视频数据源的抽象
 */
public abstract class RawDataSource implements Closeable {
    /**
     * Set once by the constructor and shared with subclasses, which push all frames and events
     * through it.
     */
    @NonNull
    protected final DataReceiver receiver;

    public RawDataSource(@NonNull DataReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * 获取支持的回放速度
     */
    public abstract int[] supportedSpeedRates();

    /**
     * 准备视频数据
     *
     * @param deviceId        设备ID
     * @param beginTimeMillis 从什么时候开始，毫秒
     * @param offsetMillis    播放进度
     * @param expectedMillis  预期的时长，毫秒
     * @return 创建好数据源的消息流
     */
    public abstract Completable prepareRawData(
            String deviceId,
            long beginTimeMillis,
            long offsetMillis,
            long expectedMillis);

    /**
     * 准备视频数据
     *
     * @param deviceId        设备ID
     * @param beginTimeMillis 从什么时候回放视频
     * @param expectedMillis  预期的时长，毫秒
     * @return 创建好数据源的消息流
     */
    public Completable prepareRawData(String deviceId, long beginTimeMillis, long expectedMillis) {
        // Delegates with a zero offset, so playback starts exactly at beginTimeMillis.
        return prepareRawData(deviceId, beginTimeMillis, 0, expectedMillis);
    }

    /**
     * 启动胶片轨道
     *
     * @return 已经启动好胶片轨道的消息流
     */
    public abstract Completable startData();

    /**
     * 暂停胶片轨道
     *
     * @return 已经暂停好胶片轨道的消息流
     */
    public abstract Completable pauseData();

    /**
     * 重启走停下来的胶片轨道
     *
     * @return 已经走起来胶片轨道的消息流
     */
    public abstract Completable resumeData();

    /**
     * 将胶片轨道跳转到给定的当前片段的时间位置处
     *
     * @param elapsedMillis 在当前片段的多少毫秒
     * @return 跳转完成的消息流
     */
    public abstract Completable seekToRelativeMillis(long elapsedMillis);

    /**
     * 调整片源回放的速度
     *
     * @param newRate 新的速度关键字，与 supportedSpeedRates 配套
     * @return 已完成速度调整的消息流
     */
    public abstract Completable setDataSpeedRate(int newRate);

    /**
     * elapsedMillis is the source's running playback position when the frame is delivered, not the
     * frame's own timestamp.
     */
    public interface DataReceiver {
        void onAudioData(RawDataSource source, AvData data, long elapsedMillis);

        void onVideoData(RawDataSource source, AvData data, long elapsedMillis);

        @UiThread
        void onPlayableLengthChanged(RawDataSource source, long lengthMillis);

        @UiThread
        void onError(RawDataSource source, DataException ex);

        @UiThread
        void onComplete(RawDataSource source);
    }

    public static class DataException extends RuntimeException {
        private final int actionResId;
        private final int displayResId;

        /**
         * Defaults to the network-error message with a retry action when no specific resources are
         * given.
         */
        public DataException(String message) {
            this(message, null, R.string.cloud_video_sign_net_error, R.string.retry);
        }

        public DataException(String message, @Nullable Throwable cause) {
            this(message, cause, R.string.cloud_video_sign_net_error, R.string.retry);
        }

        public DataException(String message, @Nullable Throwable cause, @StringRes int displayResId, @StringRes int actionResId) {
            super(message, cause);
            this.displayResId = displayResId;
            this.actionResId = actionResId;
        }

        /**
         * Same as the two-argument constructor, so the wrapped error also gets the network-error
         * and retry resources.
         */
        public static DataException wrap(String message, Throwable cause) {
            return new DataException(message, cause);
        }

        public int getActionResId() {
            return actionResId;
        }

        public int getDisplayResId() {
            return displayResId;
        }
    }

    /**
     * Subclassing DataException lets callers that handle DataException catch this too, but it
     * shows the no-record message instead of the network one.
     */
    public static class NoRecordException extends DataException {
        public NoRecordException(String message) {
            super(message, null, R.string.no_record_already, R.string.retry);
        }
    }
}
