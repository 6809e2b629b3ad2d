package com.garviza.video.plugin.c314.aiprotocal;

/**
 * Receives the AI service agreement state and the result of agreeing to it.
 */
public interface AiProtocolCallback {
    void onGetAiProtocolState(boolean agreed);

    void onOpenAIprotocolSuccess();

    void onOpenAIprotocolFail();
}
