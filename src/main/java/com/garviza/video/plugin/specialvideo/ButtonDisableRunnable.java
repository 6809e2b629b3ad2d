/*
 * When run, turns off the function controller buttons of whichever fragment the holder references
 * at that moment.
 */
package com.garviza.video.plugin.specialvideo;

class ButtonDisableRunnable implements Runnable {
    final IpcVideoFragmentRef holder;

    ButtonDisableRunnable(IpcVideoFragmentRef holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.function_controller_view.setBtnEnable(false);
    }
}
