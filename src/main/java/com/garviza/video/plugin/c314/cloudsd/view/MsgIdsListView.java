/*
 * Receives the result of a message-id list request: either the loaded entries or an error message.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.entity.v5.DevMsgIdsInfos;

import java.util.List;

public interface MsgIdsListView {
    void onIdsLoaded(List<DevMsgIdsInfos> infosList);

    void onError(String errMsg);
}
