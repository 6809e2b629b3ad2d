package com.zendanor.video.settings.security.presenter;

public interface SecurityPresenter {
    void loadSecurity(String deviceId, int channel);

    void setHumanMove(String deviceId, boolean enabled, int channel);
}
