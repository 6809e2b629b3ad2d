/*
 * Receives loaded message-id models, or an error message when loading fails.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.entity.v5.DevMsgAbxIdsModel;

import java.util.List;

public interface MsgIdsView {
    void onIdsLoaded(List<DevMsgAbxIdsModel> idsList);

    void onError(String errMsg);
}
