/*
 * Logs a device command reply under DeviceCommands.LOG_TAG with a "_download" suffix. Success goes
 * to Log.d, while an error goes to Log.save with the code that LogUtil.codeOf extracts from the
 * throwable.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

final class DownloadCmdSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.d(DeviceCommands.LOG_TAG+"_download", "发送关闭命令成功, send start cmd success");
    }

    @Override
    public void onError(Throwable e) {
        Log.save(DeviceCommands.LOG_TAG+"_download", "发送停止失败, send start cmd error, e=" + LogUtil.codeOf(e));
    }

}
