/*
 * Reports the result of setting the room name to the originating presenter's view, reached through
 * the parent BindServiceCallback; success passes back the requested room name.
 */
package com.zendanor.video.settings.roomname.bind;

import com.huawei.smarthome.plugin.communicate.ICallback;

class RenameResultCallback implements ICallback {
    final BindServiceCallback parent;

    RenameResultCallback(BindServiceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int code, String description, String extra) {
        this.parent.presenter.view.showRenameError();
    }

    @Override
    public void onSuccess(int code, String description, String extra) {
        this.parent.presenter.view.showRenameSuccess(this.parent.roomName);
    }
}
