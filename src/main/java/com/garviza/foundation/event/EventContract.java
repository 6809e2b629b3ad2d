/*
 * Declares the contracts of the event-reporting layer that PeckerReporter wires together. An
 * EventBuilder collects key/value fields for one event, and EventDecorator implementations add
 * groups of shared fields when attached to it. An EventSink sends the finished builder, caches it
 * locally or flushes pending ones. The string constants are the event categories, kinds and field
 * keys that these pieces and PeckerReporter agree on; as interface fields they are all public
 * static final.
 */
package com.garviza.foundation.event;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.pecker.event.PeckerEvent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.UUID;

public interface EventContract {

    /**
     * Log tag used by PeckerReporter's error logging.
     */
    String TAG = "Pecker";

    boolean DEBUG = false;

    interface EventBuffer {

        void reset();

        ByteBuffer getBuffer();
    }

    /**
     * 事件埋点发送模块，外部通过此核心逻辑入口调用以上报数据
     */
    interface EventSink {

        /**
         * 上报为crash准备的事件，此事件缓存到本地
         */
        void cacheEvent(@NonNull Context context, @NonNull EventBuilder builder);

        /**
         * 上报已缓存的事件
         */
        void reportCachedEvents(@NonNull Context context);

        /**
         * 上报一个事件
         */
        void reportEvent(@NonNull EventBuilder builder);

        void sendEvent(@NonNull EventBuilder builder);

        void flushEvents();
    }

    /**
     * 事件，提供附加接口，配置待发送的信息
     */
    interface EventBuilder {

        /**
         * 用于记录上报的SDK版本信息
         */
        String SDK_VERSION = "2.0.0";

        /**
         * 事件类别：crash
         */
        String CRASH = "crash";

        /**
         * 事件类别：未知错误
         */

        String UNEXPECTED_ERROR = "unexpected_error";

        /**
         * 事件类别：域名解析
         */

        String NAME_SERVICE = "name_service";

        /**
         * 事件类别：EUC命令回执
         */
        String DEVICE_CMD = "device_cmd";

        /**
         * 事件类别：设备链接状态改变回调
         */
        String DEVICE_CONN = "device_conn";

        /**
         * 事件类别：启动
         */
        String LAUNCH = "launch";

        /**
         * 事件类别：授权业务
         */
        String PLUGIN_AUTH = "plugin_auth";

        /**
         * 事件类别：AIDL调用
         */
        String PLUGIN_AIDL = "plugin_aidl";

        /**
         * 事件类别：UDH 平台接口
         */
        String PLATFORM_API = "platform_api";

        /**
         * 事件类别：云录回放
         */
        String CLOUD_RECORD_PLAY = "cloud_record_play";

        /**
         * 事件类别：录制通话数据
         */
        String RECORDING = "recording";

        /**
         * 事件种类：通用
         */

        String GENERAL = "general";

        /**
         * 事件种类：plugin
         */
        String PLUGIN = "plugin";

        /**
         * 事件种类：Euc
         */
        String EUC = "euc";

        /**
         * 事件种类：Udh
         */
        String UDH = "udh";

        /**
         * 事件种类：视频
         */
        String VIDEO = "video";

        /**
         * 事件种类：云录
         */
        String CLOUD = "cloud";

        /**
         * 事件种类：推送
         */
        String PUSH_MESSAGE = "push_message";

        // --------- EVENT- KEY ----- //

        String VER = "ver";

        String EVENT_TIMESTAMP = "event_timestamp";

        String PECKER_CATEGORY = "pecker_category";

        String PECKER_ACTION = "pecker_action";

        /**
         * attach and put both return the PeckerEvent, so PeckerReporter can chain decorators and
         * fields in one expression after PeckerEvent.create(category, kind). There the category
         * comes from the event-category constants above and the kind from the event-kind
         * constants.
         */
        PeckerEvent attach(@NonNull EventDecorator decorator);

        PeckerEvent put(@NonNull String key, @NonNull Object value);

        /**
         * Exposes the collected fields as a map keyed by the strings given to put.
         */
        HashMap<String, Object> toMap();

        String getName();
    }

    /**
     * 事件装饰器，向事件附加信息
     */
    interface EventDecorator {

        /**
         * Receives the event to add its fields to. PeckerReporter hands the same shared decorator
         * instances to attach on many different events, so one instance's state can reach all of
         * them.
         */
        void decorate(@NonNull PeckerEvent event);
    }

    /**
     * Session and identity decorator. PeckerReporter's setUserId, setDeviceId and getSessionId all
     * delegate to a single shared instance of it.
     */
    interface SessionTracker extends EventDecorator {
        String EVT_USER_ID = "evt_user_id";

        String EVT_DEVICE_ID = "evt_device_id";

        /**
         * 会话Id
         */
        String EVT_SESSION = "evt_session";

        String EVT_SESSION_NAME = "evt_session_name";

        String EVT_SESSION_TIMESTAMP = "evt_session_timestamp";
        /**
         * ⽣命周期状态的名称
         */
        String EVT_LIFECYCLE = "evt_lifecycle";

        String EVT_LIFECYCLE_TIMESTAMP = "evt_lifecycle_timestamp";

        UUID startSession();

        /**
         * The token may be null, as PeckerReporter.getSessionId also allows.
         */
        UUID getSessionId(@Nullable String token);

        void setUserId(String userId);

        void setDeviceId(String deviceId);
    }


    /**
     * Application and phone fields. PeckerReporter.init supplies the channel, did, app version and
     * host version from ReportConfig.
     */
    interface EnvironmentInfo extends EventDecorator {
        // environment, 应用上下文信息

        String ENV_APP_CHANNEL = "env_app_channel";

        String ENV_APP_DID = "env_app_did";

        String ENV_APP_VERSION = "env_app_version";

        String ENV_APP_HOST_VERSION = "env_app_host_version";

        String ENV_PHONE_BRAND = "env_phone_brand";

        String ENV_PHONE_MODEL = "env_phone_model";

        String ENV_PHONE_FINGERPRINT = "env_phone_fingerprint";

        String ENV_PHONE_OS_VER = "env_phone_os_ver";
    }


    /**
     * Holds action state fed through recordAlarm, and PeckerReporter.reportAlarm passes
     * System.currentTimeMillis() as the timestamp. PeckerReporter.reportPushMessage writes
     * ALARM_ID and ACTION_MESSAGE itself instead of attaching this decorator.
     */
    interface ActionEvent extends EventDecorator {
        String ACTION_MESSAGE = "action_message";
        String ALARM_ID = "alarm_id";

        String MESSAGE_CREATE_TIME = "message_create_time";

        String ACT_LINK_LIST = "act_link_list";

        void recordAlarm(@NonNull String alarmId, long timestamp);

        void clear();

    }

    /**
     * Only keys are used from here: PeckerReporter puts these fields itself with put. The REQ_PRI_
     * keys serve recording and cloud-record playback events.
     */
    interface RequestEventInfo extends EventDecorator {
        String REQ_CMD = "req_cmd";

        String REQ_CODE = "req_code";

        String REQ_MESSAGE = "req_message";

        String REQ_ELAPSED_TIME = "req_elapsed_time";

        String REQ_TRACE_ID = "req_trace_id";

        String REQ_PRI_EUC_CLOUD_SESSION = "req_pri_euc_cloud_session";

        String REQ_PRI_EUC_CLOUD_RECORD_TIME = "req_pri_euc_cloud_record_time";

        String REQ_PRI_REC_TYPE = "req_pri_rec_type";

        String REQ_PRI_REC_BEGIN = "req_pri_rec_begin";

        String REQ_PRI_REC_VIDEO_LEN = "req_pri_rec_video_len";

        String REQ_PRI_REC_AUDIO_LEN = "req_pri_rec_audio_len";
    }

    /**
     * PeckerReporter builds one ThrowableRecord per throwable and attaches it to crash and
     * unexpected-error events.
     */
    interface ThrowableInfo extends EventDecorator {

        String THROWABLE_IDENTIFIER = "throwable_identifier";

        String THROWABLE_STACK = "throwable_stack";

        String THROWABLE_CLASS = "throwable_class";

        String THROWABLE_MESSAGE = "throwable_message";

        String getIdentifier(@NonNull Throwable t);
    }


    interface NetworkEventInfo extends EventDecorator {

        /**
         * Possible values of the network type, with several constants declared in one statement.
         */
        String WIFI = "wifi", CELLULAR = "cellular", ETHERNET = "ethernet", BLUETOOTH = "bluetooth", VPN = "vpn";

        /**
         * PeckerReporter calls this at init and again after each RTT update, passing the Context
         * from ReportConfig's weak reference, which may already be null.
         */
        void attachContext(Context context);
        /**
         * EUC 的RTT
         */
        void setRttEuc(long rttEuc);


        /**
         * UDH 的RTT
         */
        void setRttUdh(long rttUdh);

        /**
         * 网络类型
         */
        String NET_TYPE = "net_type";

        /**
         * 上传网速
         */
        String NET_SPEED_UPSTREAM = "net_speed_upstream";

        /**
         * 下载网速
         */
        String NET_SPEED_DOWNSTREAM = "net_speed_downstream";

        /**
         * RTT平均值
         */

        String NET_AVERAGE_RTT_EUC = "net_average_rtt_euc";

        String NET_AVERAGE_RTT_UDH = "net_average_rtt_udh";

    }


}
