/*
 * Holds one JSON command together with its own transaction id, which JsonCmdManager matches
 * against the trans_id of replies.
 */
package com.zendanor.video.json;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.atomic.AtomicInteger;

public class JsonRequest {
    /**
     * A single counter shared by all requests and threads, so ids stay distinct within one cycle.
     */
    private static final AtomicInteger ID_COUNTER = new AtomicInteger(1);

    /**
     * json command
     */
    @SerializedName("cmd")
    String command;

    /**
     * auto increment to distinguish different request
     */
    @SerializedName("trans_id")
    int transactionId;

    /**
     * value written into the packet header
     */
    @Expose(deserialize = false, serialize = false)
    int mode;

    public JsonRequest(int mode, @NonNull String command) {
        this.mode = mode;
        this.command = command;
        this.transactionId = nextTransactionId();
    }

    int nextTransactionId() {
        int id = ID_COUNTER.getAndIncrement();
        // The call that draws 50000 still returns it, then resets the counter so the next id is 1.
        if (id >= 50000) { // reset counter
            ID_COUNTER.set(1);
        }
        return id;
    }

    public int getTransactionId() {
        return transactionId;
    }
}
