/*
 * Static facade that turns the program's reporting calls into events. Each report method creates a
 * PeckerEvent with a category and kind, attaches some of the shared decorators (session, action,
 * environment, network, or a per-call ThrowableRecord) and puts request fields. It then hands the
 * event to the single EventSink through reportEventSafe, except for crashes, which are cached
 * through a live Context instead. init must run first: it stores the ReportConfig, gives
 * credentials and app info to the concrete sink and environment objects, and attaches a Context to
 * the network collector.
 */
package com.garviza.foundation.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.pecker.event.PeckerEvent;
import com.garviza.foundation.pecker.reporter.ActionRecorder;
import com.garviza.foundation.pecker.reporter.AppEnvironment;
import com.garviza.foundation.pecker.reporter.EventReporter;
import com.garviza.foundation.pecker.reporter.NetworkStatCollector;
import com.garviza.foundation.pecker.reporter.SessionInfo;
import com.garviza.foundation.pecker.reporter.ThrowableRecord;
import com.garviza.foundation.logger.Log;

import java.util.Locale;
import java.util.UUID;

import static com.garviza.foundation.event.EventContract.EventBuilder.*;
import static com.garviza.foundation.event.EventContract.RequestEventInfo.*;
import static com.garviza.foundation.event.EventContract.TAG;

public class PeckerReporter {

    /**
     * Holds the shared collaborators. Java initializes this nested class on its first access, so
     * they are built once and every method shares the same instances.
     */
    private static final class Dependencies {
        /**
         * The only field set at run time, by init. Methods that read contextRef through it throw
         * NullPointerException if init has not run.
         */
        static ReportConfig config;
        static final EventContract.SessionTracker sessionTracker = new SessionInfo();
        static final EventContract.EnvironmentInfo envInfo = new AppEnvironment();
        static final EventContract.ActionEvent actionEvent = new ActionRecorder();
        static final EventContract.NetworkEventInfo netInfo = new NetworkStatCollector();
        static final EventContract.EventSink eventSink = new EventReporter();
    }

    public static void init(ReportConfig config) {
        Dependencies.config = config;
        // These casts hold because Dependencies creates exactly these concrete classes, so
        // changing those initializers means changing these casts too.
        EventReporter reporter = (EventReporter) Dependencies.eventSink;
        reporter.setClientCredentials(config.appKey, config.appSecret);
        AppEnvironment environment = (AppEnvironment) Dependencies.envInfo;
        environment.setAppInfo(config.appChannel, config.appDid, config.appVersion, config.hostVersion);
        // A config built without setContext has a null reference, and then the network collector
        // gets no context here.
        if (null != config.contextRef) {
            Dependencies.netInfo.attachContext(Dependencies.config.contextRef.get());
        }
    }

    public static UUID getSessionId(@Nullable final String token) {
        return Dependencies.sessionTracker.getSessionId(token);
    }

    public static void setDeviceId(@NonNull final String deviceId) {
        Dependencies.sessionTracker.setDeviceId(deviceId);
    }

    public static void setUserId(@NonNull final String userId) {
        Dependencies.sessionTracker.setUserId(userId);
    }

    /**
     * Reports a result of the getHmsCode request with session, action and environment fields;
     * coastTime is stored as the elapsed time.
     */
    public static void reportHmsCode(int code, String message, long coastTime) {
        PeckerEvent event = PeckerEvent.create(PLUGIN_AUTH, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .attach(Dependencies.envInfo)
                .put(REQ_CMD, "getHmsCode")
                .put(REQ_CODE, code)
                .put(REQ_ELAPSED_TIME, coastTime)
                .put(REQ_MESSAGE, message);
        reportEventSafe(event);
    }

    /**
     * Common shape for request events: cmd, code, message, elapsed time and trace id under the
     * REQ_ keys. No decorators are attached here, so callers attach their own.
     */
    private static EventContract.EventBuilder buildEvent(String category, String group, String cmd, int code, long timeCost, String message, String traceId) {
        return PeckerEvent.create(category, group).put(REQ_CMD, cmd)
                .put(REQ_CODE, code)
                .put(REQ_MESSAGE, message)
                .put(REQ_ELAPSED_TIME, timeCost)
                .put(REQ_TRACE_ID, traceId);
    }

    /**
     * Unlike reportHmsCode, this attaches no environment fields.
     */
    public static void reportBindHostService(int code, String message, long coastTime) {
        PeckerEvent event = PeckerEvent.create(PLUGIN_AUTH, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .put(REQ_CMD, "bindHostService")
                .put(REQ_CODE, code)
                .put(REQ_ELAPSED_TIME, coastTime)
                .put(REQ_MESSAGE, message);
        reportEventSafe(event);
    }

    public static void reportHostData(int code, String message) {
        PeckerEvent event = PeckerEvent.create(PLUGIN_AUTH, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .put(REQ_CMD, "getHostData")
                .put(REQ_CODE, code)
                .put(REQ_MESSAGE, message);
        reportEventSafe(event);
    }

    /**
     * Delegates straight to the sink with no exception guard.
     */
    public static void flushEvents() {
        Dependencies.eventSink.flushEvents();
    }

    /**
     * The code is always the string "0", and the trace id is carried as the message.
     */
    public static void reportAuth(String traceId, long costTime) {
        PeckerEvent event = PeckerEvent.create(PLUGIN_AUTH, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.envInfo)
                .put(REQ_CMD, "auth")
                .put(REQ_CODE, "0")
                .put(REQ_MESSAGE, traceId)
                .put(REQ_ELAPSED_TIME, costTime);
        reportEventSafe(event);
    }

    /**
     * Network fields are attached here, and traceId goes into REQ_MESSAGE.
     */
    public static void reportPluginAidl(int code, String aidlName, String traceId, long costTime) {
        PeckerEvent event = PeckerEvent.create(PLUGIN_AIDL, PLUGIN)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.netInfo)
                .put(REQ_CMD, aidlName)
                .put(REQ_CODE, code)
                .put(REQ_ELAPSED_TIME, costTime)
                .put(REQ_MESSAGE, traceId);
        reportEventSafe(event);
    }

    /**
     * A media-control command of the host, reported as the plug-in's interface calls are, with
     * its result code, message and duration.
     */
    public static void reportDuration(int code, String cmd, String message, long costTime) {
        // cmd fills the interface-name slot and message fills the trace-id slot, which
        // reportPluginAidl stores under REQ_MESSAGE.
        reportPluginAidl(code, cmd, message, costTime);
    }

    public static void reportDnsQuery(int code, String message, long coastTime) {
        // The trace id is null, and the command is always QueryA.
        EventContract.EventBuilder event = buildEvent(NAME_SERVICE, GENERAL, "QueryA", code, coastTime, message, null);
        event.attach(Dependencies.sessionTracker);
        event.attach(Dependencies.envInfo);
        event.attach(Dependencies.netInfo);
        reportEventSafe(event);
    }

    public static void reportDeviceCmd(String cmd, int code, long timeCost, String traceId) {
        // The traceId argument lands in buildEvent's message position, so it is stored as
        // REQ_MESSAGE while REQ_TRACE_ID receives null.
        buildAndReport(DEVICE_CMD, EUC, cmd, code, timeCost, traceId, null);
    }

    public static void reportPlatformApi(String cmd, int code, String message, String traceId) {
        // Elapsed time is fixed at 0, while both the message and the trace id are kept.
        buildAndReport(PLATFORM_API, UDH, cmd, code, 0L, message, traceId);
    }

    public static void reportConnChange(String trace, int code) {
        PeckerEvent event = PeckerEvent.create(DEVICE_CONN, EUC)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .attach(Dependencies.envInfo)
                .attach(Dependencies.netInfo)
                .put(REQ_CMD, "EucConnChange")
                .put(REQ_CODE, code)
                .put(REQ_MESSAGE, trace);
        reportEventSafe(event);
    }

    /**
     * Crash events go to the local cache rather than straight to the sink, so they need the
     * Context held by ReportConfig. Exceptions from cacheEvent are not caught on this path.
     */
    public static void reportCrash(Throwable t) {
        ThrowableRecord info = new ThrowableRecord(t);
        PeckerEvent event = PeckerEvent.create(CRASH, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.envInfo)
                .attach(info);
        saveEventForCache(event);
    }

    public static void reportUnexpectedError(Throwable t, String classNameAsTag, String methodName) {
        // Joins the two names with an underscore; for example, MainActivity and onCreate give
        // MainActivity_onCreate as the command.
        reportUnexpectedThrowableEvent(t, classNameAsTag + "_" + methodName);
    }

    public static void reportUnexpectedThrowableEvent(Throwable t, String traceId) {
        // Logs the throwable locally before building the event, so it is recorded even if sending
        // fails.
        Log.e(TAG, "reportUnexpectedThrowableEvent=" + traceId, t);
        ThrowableRecord info = new ThrowableRecord(t);
        PeckerEvent event = PeckerEvent.create(UNEXPECTED_ERROR, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .attach(info)
                .put(REQ_CMD, traceId);
        reportEventSafe(event);
    }

    /**
     * All four recording values are stored as strings under the REQ_PRI_REC_ keys, and RECORDING
     * is also used as the command.
     */
    public static void reportRecording(String type, String videoTrack, String audioTrack, String eventBegin) {
        PeckerEvent event = PeckerEvent.create(RECORDING, GENERAL)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .attach(Dependencies.envInfo)
                .put(REQ_CMD, RECORDING)
                .put(REQ_PRI_REC_TYPE, type)
                .put(REQ_PRI_REC_BEGIN, eventBegin)
                .put(REQ_PRI_REC_VIDEO_LEN, videoTrack)
                .put(REQ_PRI_REC_AUDIO_LEN, audioTrack);
        reportEventSafe(event);
    }

    public static void reportRttEuc(long rttEuc) {
        // Only updates the collector and sends no event; the Context is attached again on every
        // update.
        Dependencies.netInfo.setRttEuc(rttEuc);
        if (null != Dependencies.config.contextRef) {
            Dependencies.netInfo.attachContext(Dependencies.config.contextRef.get());
        }
    }

    public static void reportRttUdh(long rttUdh) {
        Dependencies.netInfo.setRttUdh(rttUdh);
        if (null != Dependencies.config.contextRef) {
            Dependencies.netInfo.attachContext(Dependencies.config.contextRef.get());
        }
    }

    public static void reportPushMessage(String alarmId, String actionMessage) {
        // The alarm id and message are put directly instead of attaching the shared action
        // decorator.
        PeckerEvent event = PeckerEvent.create(PUSH_MESSAGE, PLUGIN)
                .attach(Dependencies.sessionTracker)
                .put(EventContract.ActionEvent.ALARM_ID, alarmId)
                .put(EventContract.ActionEvent.ACTION_MESSAGE, actionMessage);
        reportEventSafe(event);
    }

    public static void reportCloudRecordPlay(String cmdAction, String recordId, String recordCreateTime) {
        reportCloudRecordPlayWithMessage(cmdAction, recordId, recordCreateTime, null);
    }

    public static void reportCloudRecordPlayWithMessage(String cmdAction, String recordId, String recordCreateTime, String message) {
        PeckerEvent event = PeckerEvent.create(CLOUD_RECORD_PLAY, CLOUD)
                .attach(Dependencies.sessionTracker)
                .attach(Dependencies.actionEvent)
                .attach(Dependencies.envInfo)
                .put(REQ_CMD, cmdAction)
                .put(REQ_PRI_EUC_CLOUD_SESSION, recordId)
                .put(REQ_PRI_EUC_CLOUD_RECORD_TIME, recordCreateTime);
        // TextUtils.isEmpty covers both null and empty text, so reportCloudRecordPlay, which
        // passes null, produces no message field.
        if (!TextUtils.isEmpty(message)) {
            event.put(REQ_MESSAGE, message);
        }
        reportEventSafe(event);
    }

    public static void reportAlarm(String alarmId) {
        // Sends nothing itself. It only records the id and the current time in the shared action
        // decorator, which many events here attach.
        Dependencies.actionEvent.recordAlarm(alarmId, System.currentTimeMillis());
    }

    /**
     * The event named by the format and its arguments, as {@link #reportFormatted} reports it.
     */
    public static void reportEvent(String format, Object[] args) {
        reportFormatted(format, args);
    }

    public static void reportFormatted(String format, Object... args) {
        // Formats with Locale.US so digits do not depend on the device locale, then records the
        // result as an alarm id. For example, format "cmd_%d" with 7 gives "cmd_7".
        reportAlarm(String.format(Locale.US, format, args));
    }

    /**
     * Catches every Exception thrown by the sink so that a reporting failure never reaches the
     * caller; Errors still propagate.
     */
    private static void reportEventSafe(EventContract.EventBuilder builder) {
        try { // 防御性设计
            Dependencies.eventSink.reportEvent(builder);
        } catch (Exception e) {
            Log.e(TAG, "reportEventSafe unexpected error", e);
        }
    }

    /**
     * Used for device-command and platform-API events, and attaches only session and network
     * fields.
     */
    private static void buildAndReport(String type, String group, String cmd, int code, long timeCost, String message, String traceId) {
        EventContract.EventBuilder event = buildEvent(type, group, cmd, code, timeCost, message, traceId);
        event.attach(Dependencies.sessionTracker);
        event.attach(Dependencies.netInfo);
        reportEventSafe(event);
    }

    private static void saveEventForCache(@NonNull EventContract.EventBuilder builder) {
        // contextRef is null when setContext was never called, and get() returns null once the
        // Context has been collected. Either way, the event is dropped with a log line.
        Context context = null == Dependencies.config.contextRef ? null : Dependencies.config.contextRef.get();
        if (context == null) {
            Log.e(TAG, "saveEventForCache, null context");
            return;
        }
        Dependencies.eventSink.cacheEvent(context, builder);
    }

    /**
     * Sends events previously stored by cacheEvent, such as crash events, and needs a live Context
     * just as saveEventForCache does.
     */
    public static void reportCachedEvents() {
        Context context = null == Dependencies.config.contextRef ? null : Dependencies.config.contextRef.get();
        if (context == null) {
            Log.e(TAG, "reportCachedEvents, null context");
            return;
        }
        Dependencies.eventSink.reportCachedEvents(context);
    }
}
