/*
 * Runnable with an empty run; posting it has no effect on holder or its activity.
 */
package com.garviza.video.plugin.c314.setting;

class EmptyTask implements Runnable {
    final SettingForGDCommandListener holder;

    EmptyTask(SettingForGDCommandListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

    }
}
