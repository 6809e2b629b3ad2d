/*
 * Stop-confirmation listener: when dialogClickOk is true it disables the controller buttons, then
 * restarts playback on the fragment held in IpcVideoFragmentRef; false changes nothing.
 */
package com.garviza.video.plugin.specialvideo;

class PlayerStateHandler implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragmentRef holder;

    PlayerStateHandler(IpcVideoFragmentRef holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(boolean dialogClickOk) {
        if (!dialogClickOk) {
            return;
        }
        holder.fragment.function_controller_view.setBtnEnable(false);
        holder.fragment.video_player.restartPlayback();
    }
}
