/*
 * Tracks a lifecycle id fixed per instance, an optional named session, and user and device ids,
 * and stamps them onto events. The lifecycle id and time are set at construction. getSessionId
 * opens a session with a fresh UUID and start time, and startSession returns the current id and
 * clears all session fields. decorate copies whatever values are set at that moment.
 */
package com.garviza.foundation.pecker.reporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.event.EventContract.SessionTracker;
import com.garviza.foundation.pecker.event.PeckerEvent;

import java.util.Map;
import java.util.UUID;

public class SessionInfo implements SessionTracker {
    @NonNull
    private final UUID lifecycleId;
    /**
     * Milliseconds at construction, written as a string on every event.
     */
    private final long lifecycleTimestamp;

    @Nullable
    private UUID sessionId;
    @Nullable
    private String sessionName;
    /**
     * 0 means no session is open.
     */
    private long sessionTimestamp;

    @Nullable
    String userId;
    @Nullable
    String deviceId;

    public SessionInfo() {
        this.lifecycleId = UUID.randomUUID();
        this.lifecycleTimestamp = System.currentTimeMillis();

        this.sessionId = null;
        this.sessionName = null;
        this.sessionTimestamp = 0;
    }

    @Override
    public UUID getSessionId(@Nullable String name) {
        // Each call replaces any open session, so two calls yield two different ids.
        sessionId = UUID.randomUUID();
        sessionTimestamp = System.currentTimeMillis();
        this.sessionName = name;

        return sessionId;
    }

    @Override
    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Override
    public void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public UUID startSession() {
        // Returns the open id, or null if none is open, and resets the session, so later events
        // carry null session fields and the timestamp "0".
        UUID id = sessionId;

        sessionId = null;
        sessionName = null;
        sessionTimestamp = 0;

        return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decorate(@NonNull PeckerEvent event) {
        Map<String, Object> map = event.toMap();
        // UUIDs are stored as objects and become strings when Gson serializes the map.
        map.put("evt_lifecycle", lifecycleId);
        map.put("evt_lifecycle_timestamp", String.valueOf(lifecycleTimestamp));
        map.put("evt_session", sessionId);
        map.put("evt_session_name", sessionName);
        map.put("evt_session_timestamp", String.valueOf(sessionTimestamp));
        map.put("evt_user_id", userId);
        map.put("evt_device_id", deviceId);
    }
}
