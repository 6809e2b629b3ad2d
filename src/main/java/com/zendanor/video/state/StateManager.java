package com.zendanor.video.state;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen states kept by key for the time a screen lives; init starts a screen with none.
 */
public class StateManager {
    private static final StateManager INSTANCE = new StateManager();
    private final Map<String, Object> states = new HashMap<>();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        states.clear();
    }
}
