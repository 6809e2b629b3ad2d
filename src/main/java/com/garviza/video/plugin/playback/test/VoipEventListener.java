/*
 * Reports player lifecycle under event "1006", but only when the application's flavor check
 * passes. A prepared player reports status 1 with "-50004 ", and a released one reports status 0
 * with "0". Both send the milliseconds since the activity's hangUpTime; for example, hangUpTime
 * 1500 ms ago sends 1500.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class VoipEventListener implements PlayerStateListener {
    final IJKVoipActivity activity;
    VoipEventListener(IJKVoipActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPlayerPrepared(DeviceCommand command, Object data) {
        if (VelravikApplication.isHuaweiFlavor()) {
            String result = "-50004 ";
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1006"
                    , 1, System.currentTimeMillis() - activity.hangUpTime, result);
        }
    }
    @Override
    public void onPlayerReleased(DeviceCommand command, Object data) {
        if (VelravikApplication.isHuaweiFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1006"
                    , 0, System.currentTimeMillis() - activity.hangUpTime, "0");
        }
    }
}
