/*
 * Builds one analytics event as a mutable map of fields. The constructor seeds a format version,
 * the action, the category and the creation time. put and attached decorators then add more
 * fields, and toMap hands the live map to the sink for serialization. The creation time in
 * milliseconds doubles as the event's name, which the reporter uses as its cache key.
 */
package com.garviza.foundation.pecker.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.event.EventContract.EventBuilder;
import com.garviza.foundation.event.EventContract.EventDecorator;

import java.util.HashMap;

public class PeckerEvent implements EventBuilder {
    private final String timestamp;
    private final HashMap<String, Object> data = new HashMap<>();

    public PeckerEvent(String action, String category) {
        this.timestamp = String.valueOf(System.currentTimeMillis());

        data.put("ver", "2.0.0");
        // A null action or category is stored as the literal "<null>", so both keys are present on
        // every event.
        data.put("pecker_action", action == null ? "<null>" : action);
        data.put("pecker_category", category == null ? "<null>" : category);
        data.put("event_timestamp", timestamp);
    }

    public static PeckerEvent create(String action, String category) {
        return new PeckerEvent(action, category);
    }

    @Override
    public String getName() {
        // Two events created in the same millisecond share a name.
        return timestamp;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public PeckerEvent put(@NonNull String key, @Nullable Object value) {
        // Null values are dropped rather than stored, so put never overwrites an existing key with
        // null.
        if (value != null) data.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PeckerEvent attach(@NonNull EventDecorator handler) {
        handler.decorate(this);
        return this;
    }

    @Override
    public HashMap<String, Object> toMap() {
        // Returns the internal map itself, so decorators write straight into this event.
        return data;
    }
}
