/*
 * Sends events to a reporting endpoint over HTTP in three ways: batched, immediately, or through a
 * cache that outlives the app launch. reportEvent queues an event and nudges a main-looper
 * handler, which flushes at once when more than 10 are pending and otherwise after a minute.
 * flushEvents forces a flush, and sendEvent posts one event right away. cacheEvent saves an event
 * in private SharedPreferences keyed by its name, and reportCachedEvents posts all saved events
 * and then clears the store. Each post needs credentials from setClientCredentials and carries an
 * HMAC of a random nonce.
 */
package com.garviza.foundation.pecker.reporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.event.EventContract.EventBuilder;
import com.garviza.foundation.event.EventContract.EventSink;
import com.google.gson.Gson;
import com.velravik.sdk.config.DanaConfigEntity;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EventReporter implements EventSink {
    private static final String CACHE_PREFS_NAME = "com.garviza.foundation.pecker.EVENT_REPORTER_CACHE";
    private static final String REPORT_URL = "https://events.example/api/report";

    /**
     * Copy-on-write list, so events added from any thread can be iterated during a flush on the
     * main looper.
     */
    private final CopyOnWriteArrayList<EventBuilder> delayedEvents = new CopyOnWriteArrayList<>();
    /**
     * The handler is bound to the main looper, so threshold checks and flushes run there.
     */
    private final DelayedReportHandler handler = new DelayedReportHandler(this);

    private final Gson gson = new Gson();
    /**
     * The client resolves hostnames through SystemFallbackDns.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().dns(createDns()).build();
    private final SecureRandom secureRandom = new SecureRandom();

    @Nullable
    private String clientId;
    @Nullable
    private String clientKey;

    private String createNonce() {
        // 16 random bytes give a fresh nonce per request; Base64 without line wrapping keeps it on
        // one header line.
        byte[] nonceBytes = new byte[16];
        secureRandom.nextBytes(nonceBytes);
        return Base64.encodeToString(nonceBytes, Base64.NO_WRAP);
    }

    private Dns createDns() {
        return new SystemFallbackDns(this);
    }

    private void reportDelayedEvents() {
        if (delayedEvents.size() > 0) {
            // Takes a snapshot and removes those events from the list, so later flushes do not
            // send the same events again.
            ArrayList<EventBuilder> builders = new ArrayList<>(delayedEvents);
            for (EventBuilder builder : builders) {
                // Removing each snapshotted item instead of clearing the list keeps events added
                // after the snapshot for the next flush.
                delayedEvents.remove(builder);
            }

            ArrayList<HashMap<String, Object>> maps = new ArrayList<>();
            for (EventBuilder builder : builders) {
                // Each event's map is serialized, so the batch posts as a JSON array of objects.
                maps.add(builder.toMap());
            }

            String json = gson.toJson(maps);
            // Credentials are read at flush time, so setClientCredentials must have run before the
            // handler flushes, or postEvents throws.
            postEvents(json, clientId, clientKey);
        } else {
            Log.i("Pecker", "doReportDelayedEvents, count is 0");
        }
    }

    public void setClientCredentials(String clientId, String clientKey) {
        this.clientId = clientId;
        this.clientKey = clientKey;
    }

    @Override
    public void reportEvent(@NonNull EventBuilder event) {
        delayedEvents.add(event);
        // Each added event schedules a threshold check, and that check decides between an
        // immediate and a delayed flush.
        handler.sendEmptyMessage(DelayedReportHandler.MSG_CHECK_THRESHOLD);
    }

    @Override
    public void flushEvents() {
        Log.i("Pecker", "flushDelayedEvents");
        handler.sendEmptyMessage(DelayedReportHandler.MSG_FLUSH);
    }

    @Override
    public void reportCachedEvents(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE);
        try {
            // Each stored key holds one cached event, since cacheEvent writes one entry per event
            // name.
            Set<String> keys = prefs.getAll().keySet();
            List<Map<String, Object>> events = new ArrayList<>();
            for (String key : keys) {
                String string = prefs.getString(key, "");
                if (!TextUtils.isEmpty(string)) {
                    // Gson parses into a raw HashMap, so numeric fields come back as Double.
                    Map<String, Object> map = gson.fromJson(string, HashMap.class);
                    events.add(map);
                }
            }
            if (events.size() > 0) {
                String json = gson.toJson(events);
                postEvents(json, clientId, clientKey);
            } else {
                Log.i("Pecker", "reportSavedEventsOnLaunch, empty and skip");
            }
        } catch (Exception e) {
            Log.e("Pecker", "reportSavedEventsOnLaunch, unexpected exception", e);
        } finally {
            // The cache is cleared in finally, whether parsing and posting succeed or fail.
            prefs.edit().clear().apply();
        }
    }

    @Override
    public void sendEvent(@NonNull EventBuilder event) {
        List<Map<String, Object>> events = new ArrayList<>();
        events.add(event.toMap());
        // Wrapped in a one-element list so the body has the same array shape as a batch.
        postEvents(gson.toJson(events), clientId, clientKey);
    }

    private void postEvents(String json, String clientId, String clientKey) {
        // This check sits outside the try block, so the exception is not caught here and reaches
        // the caller.
        if (clientId == null || clientKey == null) {
            throw new IllegalStateException("clientId or clientKey is null, can't report event");
        }

        try {
            String nonce = createNonce();
            // The signature covers only the nonce, not the body, and is keyed with clientKey.
            String signature = signWithHmac(nonce, clientKey);
            // The client id, nonce and signature travel as request headers.
            Request request = new Request.Builder()
                    .addHeader("X-Ak", clientId)
                    .addHeader("X-Type", "2")
                    .addHeader("X-Nonce", nonce)
                    .addHeader("X-Signature", signature)
                    .addHeader("Accept", "application/json")
                    // The setting that points the platform's hosts at another server points the reports there too.
                    .url(System.getProperty(DanaConfigEntity.CLOUD_URL_PROPERTY) != null
                            ? System.getProperty(DanaConfigEntity.CLOUD_URL_PROPERTY) + "/api/report" : REPORT_URL)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                    .build();

            Call call = client.newCall(request);
            // enqueue returns at once; ReportCallback only logs the outcome, and nothing is
            // retried or re-queued.
            call.enqueue(new ReportCallback(this));
        } catch (Exception e) {
            Log.e("Pecker", "doReportEventData unexpected exception", e);
        }
    }

    private String signWithHmac(String rawNonce, String secret)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // getBytes uses the platform default charset for both the key and the nonce.
        SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(rawNonce.getBytes());
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void cacheEvent(@NonNull Context context, @NonNull EventBuilder event) {
        SharedPreferences prefs = context.getSharedPreferences(CACHE_PREFS_NAME, Context.MODE_PRIVATE);
        try {
            String name = event.getName();
            String content = gson.toJson(event.toMap());

            // commit writes synchronously, so the entry is persisted before this method returns; a
            // later event with the same name overwrites it.
            prefs.edit().putString(name, content).commit();
        } catch (Exception e) {
            Log.e("Pecker", "saveEventForReportOnNextLaunch, unexpected exception", e);
        }
    }

    private static class DelayedReportHandler extends Handler {
        public static final int MSG_CHECK_THRESHOLD = 1;
        public static final int MSG_FLUSH = 2;
        public static final int DELAYED_THRESHOLD = 10;
        /**
         * A weak reference means a pending delayed message does not keep the reporter reachable;
         * once the reporter is collected, messages are ignored.
         */
        private final WeakReference<EventReporter> reporterRef;

        public DelayedReportHandler(EventReporter reporter) {
            super(Looper.getMainLooper());
            this.reporterRef = new WeakReference<>(reporter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            EventReporter reporter = reporterRef.get();
            if (reporter == null) {
                Log.e("Pecker", "handleMessage, weakRef already null");
                return;
            }

            switch (msg.what) {
                case MSG_CHECK_THRESHOLD: {
                    // The test is strictly greater than, so the 11th pending event triggers an
                    // immediate flush.
                    if (reporter.delayedEvents.size() > DELAYED_THRESHOLD) {
                        Log.i("Pecker", "delayed event count reached, reporting");
                        sendEmptyMessage(MSG_FLUSH);
                    } else {
                        // queue up in 1 minute
                        sendEmptyMessageDelayed(MSG_FLUSH, 60 * 1000);
                    }
                    break;
                }
                case MSG_FLUSH: {
                    reporter.reportDelayedEvents();
                    // Removing queued flushes after reporting drops the one-minute timers left by
                    // earlier checks, since the list was just drained.
                    removeMessages(MSG_FLUSH);
                    break;
                }
                default:
                    Log.w("Pecker", "DelayedReportHandler, handleMessage, unknown");
                    break;
            }
        }
    }
}
