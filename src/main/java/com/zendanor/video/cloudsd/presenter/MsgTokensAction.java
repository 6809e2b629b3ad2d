/*
 * Runs with the signed-clip result of one alarm message and the timestamp that message starts at.
 * It turns each sign info of each token into a play item and skips tokens that have none. It then
 * either reports an empty clip list or starts the player with a group whose device is the one the
 * last signed token names, looked up in the device cache.
 */
package com.zendanor.video.cloudsd.presenter;

import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Turns the signed clips of an alarm message into the cloud source of the player: one play item
 * per signed file, hand on to the page as a device group. No clip ends in onCloudRecords(null).
 */
class MsgTokensAction implements Action1<GetMsgSecurityTokensResult> {
    final CloudAndSdPresenter presenter;
    final PushMsg alarmMessage;
    /**
     * Used as the start time and in the id of every item built in one call.
     */
    final long startTimestamp;

    MsgTokensAction(CloudAndSdPresenter presenter, PushMsg alarmMessage, long startTimestamp) {
        this.presenter = presenter;
        this.alarmMessage = alarmMessage;
        this.startTimestamp = startTimestamp;
    }

    @Override
    public void call(GetMsgSecurityTokensResult result) {
        List<CloudRecordPlayInfo> items = new ArrayList<>();
        List<MsgSecurityToken> tokens = result.getMsgSecurityTokens();
        // Starts as the message's device; each token that has sign info replaces it, so the last
        // such token decides the device.
        String deviceId = alarmMessage.getDeviceId();
        if (tokens != null) {
            for (MsgSecurityToken token : tokens) {
                // A token without sign info adds no items and does not change the device id.
                if (token.getSign_info() == null) {
                    continue;
                }
                deviceId = token.getDevice_id();
                for (SignInfo signInfo : token.getSign_info()) {
                    CloudRecordPlayInfo info = new CloudRecordPlayInfo();
                    // The path joins prefix, name, suffix and sign, as for the cloud records.
                    info.setPath(token.getUrl_prefix() + signInfo.getName() + token.getUrl_suffix() + signInfo.getSign());
                    info.setOffset(token.getOffset());
                    info.setStartTime(startTimestamp);
                    info.setTimeLen(token.getTime_len());
                    info.setSize(signInfo.getSize());
                    info.setType(1);
                    info.setChannel(1);
                    info.setSignInfo(signInfo);
                    // Every item of one call gets the same id. For example, device cam1 with start
                    // 1000 gives cam1_1000 for each item.
                    info.setId(deviceId + "_" + startTimestamp);
                    items.add(info);
                }
            }
        }
        if (items.isEmpty()) {
            // A null token list, or tokens without any signed file, ends here as an empty record
            // result.
            presenter.onCloudRecords(null);
            return;
        }
        // Reached only with at least one item, so the page always gets a non-empty group.
        presenter.onPlayerState(true, 0, new DeviceGroup(DeviceCache.getInstance().getDevice(deviceId), items));
    }
}
