/*
 * Persists the audio-route toggle. Each change writes the new boolean to local storage under
 * SP_EXTRA_SETTING_AUDIO_ROUTE, shows a success toast and then clears the app cache.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;

class AudioRouteSwitchListener implements SwitchableSettingItem.Listener {
    final SettingForGDActivity activity;

    AudioRouteSwitchListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    /**
     * Taps on the item are ignored; only status changes are acted on.
     */
    @Override
    public void onAudioRouteTap(SwitchableSettingItem item) {
    }

    @Override
    public void onAudioRouteChanged(SwitchableSettingItem item, boolean newStatus) {
        LocalFileUtil.putValue("SP_EXTRA_SETTING_AUDIO_ROUTE", newStatus);
        ToastUtil.showToast(activity, activity.getString(R.string.desc_media_channel_set_success));
        // The cache is cleared only after the new value has been stored.
        AppCacheUtil.clear();
    }
}
