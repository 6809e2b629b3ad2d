/*
 * View callbacks that receive the outcome of a room rename.
 */
package com.zendanor.video.settings.roomname.view;

import com.zendanor.video.base.view.BaseCallback;

public interface RoomNameView extends BaseCallback {
    void showRenameError();

    void showRenameSuccess(String roomName);
}
