package com.velravik.video.controller;

import com.velravik.video.constant.Category;

import media.video.player.core.render.VideoRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Which renderer draws each device's stream of a category; a renderer is told again after a
 * restart, so the frames find it.
 */
public class RendererDispatcher {

    private static final RendererDispatcher INSTANCE = new RendererDispatcher();

    private final Map<String, VideoRenderer> renderers = new HashMap<>();

    public static RendererDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyRenderer(Category category, String deviceId, VideoRenderer renderer) {
        renderers.put(category + "/" + deviceId, renderer);
    }

    public synchronized VideoRenderer getRenderer(Category category, String deviceId) {
        return renderers.get(category + "/" + deviceId);
    }

    public synchronized void remove(Category category, String deviceId) {
        renderers.remove(category + "/" + deviceId);
    }
}
