/*
 * Runs after a stop-confirmation prompt and, if confirmed, either reloads the player or plays
 * cloud video at the stored position.
 */
package com.garviza.video.plugin.specialvideo;

class CloudSeekCallback implements IpcVideoFragment.StopConfirmListener {

    final IpcVideoCommunicateListener holder;
    final long position;

    CloudSeekCallback(IpcVideoCommunicateListener target,
                      long progressPositionArg) {
        holder = target;
        position = progressPositionArg;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            return;
        }

        // A negative position such as -1 calls startLoadingWithReset. Zero and above go to
        // playCloudAtOffset.
        if (position < 0) {
            holder.fragment.video_player.startLoadingWithReset();
        } else {
            holder.fragment.cloudFragment.playCloudAtOffset(position);
        }
    }
}
