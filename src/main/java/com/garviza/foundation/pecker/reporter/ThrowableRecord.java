/*
 * Wraps a throwable for reporting. The constructor computes a hashed identifier from the stack
 * frames of the throwable and its deepest cause. decorate writes that identifier, the class name,
 * the message and the full stack text onto an event. Throwables with identical stack frames give
 * identical input to the hash.
 */
package com.garviza.foundation.pecker.reporter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.garviza.foundation.event.EventContract.ThrowableInfo;
import com.garviza.foundation.pecker.event.PeckerEvent;
import com.garviza.foundation.utils.DeviceIdUtil;

import java.util.Map;

public class ThrowableRecord implements ThrowableInfo {
    Throwable throwable;
    String identifier;

    public ThrowableRecord(Throwable throwable) {
        // getIdentifier also stores the throwable and the identifier in the fields, which is how
        // the constructor fills them.
        getIdentifier(throwable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decorate(@NonNull PeckerEvent event) {
        Map<String, Object> map = event.toMap();
        map.put("throwable_identifier", identifier);
        if (throwable != null) {
            map.put("throwable_class", throwable.getClass().getSimpleName());
            map.put("throwable_message", throwable.getMessage());
        }
        // The stack text includes every cause in the chain, not just the frames used for the
        // identifier.
        map.put("throwable_stack", Log.getStackTraceString(throwable));
    }

    @Override
    public String getIdentifier(@NonNull Throwable e) {
        // this Exception has nested causes
        Throwable original = e;
        // Walks to the root cause; for example, A caused by B caused by C ends at C.
        while (e.getCause() != null) {
            e = e.getCause();
        }

        StringBuilder builder = new StringBuilder();
        // Root-cause frames come first only when a cause exists, followed by the outer throwable's
        // frames; a throwable with no cause contributes its frames once.
        if (e != original) {
            for (StackTraceElement ste : e.getStackTrace()) {
                builder.append(ste.toString());
            }
        }

        for (StackTraceElement ste : original.getStackTrace()) {
            builder.append(ste.toString());
        }

        // Only the concatenated frame strings are hashed, so the messages do not affect the
        // identifier.
        identifier = DeviceIdUtil.hash(builder.toString());
        throwable = original;
        return identifier;
    }
}
