/*
 * Keeps the last state reported for each play target in one static map behind the class lock; a
 * lookup of an unknown target gives IDLE.
 */
package com.velravik.player;

import android.content.Context;

import com.velravik.player.controller.PlayTarget;
import com.velravik.player.listener.PlayState;

import java.util.HashMap;
import java.util.Map;

/**
 * The last video state of each target.
 */
class VideoStateHelper {

    private static final Map<PlayTarget, PlayState> STATES = new HashMap<>();

    static synchronized void update(Context context, PlayTarget target, PlayState state) {
        // A null target is not stored, so getState(null) stays IDLE.
        if (target != null) {
            STATES.put(target, state);
        }
    }

    static synchronized PlayState getState(PlayTarget target) {
        PlayState state = STATES.get(target);
        return state == null ? PlayState.IDLE : state;
    }
}
