package com.garviza.video.plugin.c314.aiprotocal;

import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.storage.PreferenceStore;

/**
 * The user's agreement to the AI service: kept in the plugin's preferences, reported to the
 * callback on request and recorded when the user agrees.
 */
public class AiProtocol {
    static final String KEY_AI_PROTOCOL = "AI_PROTOCOL_STATE";
    private final AiProtocolCallback callback;

    public AiProtocol(AiProtocolCallback callback) {
        this.callback = callback;
    }

    public void getAIprotocolState() {
        callback.onGetAiProtocolState(PreferenceStore.getInstance(BaseApplication.appContext).getPackageInt(KEY_AI_PROTOCOL, 0) == 1);
    }

    public void setPushEnabled(boolean enabled) {
        PreferenceStore.getInstance(BaseApplication.appContext).putPackageInt(KEY_AI_PROTOCOL, enabled ? 1 : 0);
        callback.onGetAiProtocolState(enabled);
    }

    public void accept() {
        PreferenceStore.getInstance(BaseApplication.appContext).putPackageInt(KEY_AI_PROTOCOL, 1);
        callback.onOpenAIprotocolSuccess();
    }
}
