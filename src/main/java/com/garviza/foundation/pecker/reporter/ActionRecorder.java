/*
 * Keeps a bounded trail of the most recent user actions and attaches it to an event. recordAlarm
 * appends tag and timestamp pairs, dropping the oldest once 20 are held. decorate drains every
 * queued action into a list under "act_link_list", so each action rides on at most one event.
 * clear discards the trail.
 */
package com.garviza.foundation.pecker.reporter;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.event.EventContract.ActionEvent;
import com.garviza.foundation.pecker.event.PeckerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ActionRecorder implements ActionEvent {
    // 收集20条用户操作日志
    private static final int MAX_ACTIONS = 20;
    private final Queue<Action> actions = new LinkedBlockingQueue<>(MAX_ACTIONS);

    @Override
    public void decorate(@NonNull PeckerEvent event) {
        // With nothing recorded, the event gets no "act_link_list" key at all rather than an empty
        // list.
        if (actions.size() <= 0) {
            return;
        }

        List<Action> actionList = new ArrayList<>();
        Action act;
        // Polling until null empties the queue, so the next decorated event starts a fresh trail.
        while (true) {
            if ((act = actions.poll()) != null) {
                actionList.add(act);
            } else {
                break;
            }
        }

        event.toMap().put("act_link_list", actionList);
    }

    @Override
    public void clear() {
        actions.clear();
    }

    @Override
    public void recordAlarm(@NonNull String tag, long timestamp) {
        // Makes room first so the capacity-bound offer below normally succeeds; for example, with
        // 20 actions held, the oldest one is dropped before adding.
        while (actions.size() >= MAX_ACTIONS) {
            actions.poll();
        }

        Action action = new Action(tag, timestamp);
        // If another thread filled the queue in between, offer returns false and the loop keeps
        // dropping the oldest action until the new one fits.
        while (!actions.offer(action)) {
            actions.poll();
        }
        Log.d("Pecker", "appendAction, append=" + action);
    }

    public static class Action {
        String tag;
        String timestamp;

        public Action(String tag, long timestamp) {
            this.tag = tag;
            // Stored as a string so it serializes as text in the event payload.
            this.timestamp = String.valueOf(timestamp);
        }

        @Override
        public String toString() {
            return "Act{" +
                    "tag=" + tag +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
