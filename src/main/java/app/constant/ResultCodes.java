/*
 * Groups integer result codes by area as nested constant interfaces: record, download, playback,
 * permission and session codes are positive and each takes its own hundred block, while server and
 * network error codes are negative.
 */
package app.constant;

public interface ResultCodes {

    interface RecordCodes {
        int RECORD_START = 100; // 开始
        int RECORD_STOP = 101;  // 停止
        int RECORD_SAVE = 102;  // 保存
    }

    interface DownloadCodes {
        int DOWNLOAD_QUEUED = 200;  // 排队
        int DOWNLOAD_RUNNING = 201; // 运行
        int DOWNLOAD_DONE = 202;    // 完成
    }

    interface PlaybackCodes {
        int PLAYBACK_PLAY = 300; // 播放
        int PLAYBACK_PAUSE = 301; // 暂停
        int PLAYBACK_SEEK = 302;
        int PLAYBACK_STOP = 303;
    }

    interface PermissionCodes {
        int PERMISSION_DENIED = 400;
        int PERMISSION_GRANTED = 401;
    }

    interface SessionCodes {
        int SESSION_START = 500;
        int SESSION_PAUSE = 501;
        int SESSION_RESUME = 502;
        int SESSION_STOP = 503;
        int SESSION_END = 504;
    }

    interface ServerErrorCodes {
        /**
         * Server error codes step down by 100 from -500, and the network error codes sit apart at
         * -1001 and -1002.
         */
        int SERVER_BUSY = -500;
        int SERVER_OFFLINE = -600;
        int SERVER_REJECTED = -700;
        int SERVER_UNKNOWN = -800;
    }

    interface NetworkErrorCodes {
        int CONNECT_FAILED = -1001;
        int CONNECT_TIMEOUT = -1002;
    }
}
