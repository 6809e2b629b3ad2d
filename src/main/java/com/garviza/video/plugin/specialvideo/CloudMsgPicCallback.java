/*
 * Runs after a stop-confirmation prompt and, only if the user confirmed, seeks the cloud fragment
 * to the warning message given by msgId.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.NetworkType;

class CloudMsgPicCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoCommunicateListener holder;
    final Object msgId;

    CloudMsgPicCallback(IpcVideoCommunicateListener target, Object msgIdArg) {
        holder = target;
        msgId = msgIdArg;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (! confirmed) {
            return;
        }
        // The play type is reset to NONE only when the player reports some network; with
        // NETWORK_NONE it stays as it is.
        if (holder.fragment.video_player.getNetworkType() != NetworkType.NETWORK_NONE) {
            holder.fragment.video_player.setPlagType(PlayType.NONE);
        }
        Log.e(holder.fragment.TAG2, "mCloudRecordFragment.goToMsgPic((Long) arg) 1111111");
        // msgId is held as an Object and must be a Long here, or the cast throws.
        holder.fragment.cloudFragment.seekWarnMessage(((Long) msgId).longValue());
    }
}
