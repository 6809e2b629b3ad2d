package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

/**
 * 结束广播异常回调
 */
final class StopTalkErrorHandler implements Action1<Throwable> {

    final String uid;
    final CmdDeviceInfo deviceInfo;

    StopTalkErrorHandler(String uid, CmdDeviceInfo deviceInfo) {
        this.uid = uid;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void call(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "stopTalk use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + e);
        // Stopping the broadcast failed, but cleanup still runs: talk is re-enabled, the record
        // thread stops, the connection closes and the state ends as Talk_Stop_Fail.
        PlaybackStatusRegistry.getInstance().getStatus(uid).setTalkEnabled(true);
        AudioControlManager.getInstance().stopRecordThread();
        SdkManager.get().command().closeConn(deviceInfo);
        PlaybackStatusRegistry.getInstance().getStatus(uid).setTalkState(PlaybackStatus.TalkState.Talk_Stop_Fail);
    }
}
