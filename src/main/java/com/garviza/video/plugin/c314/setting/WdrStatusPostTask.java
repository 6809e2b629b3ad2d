/*
 * Carries a status value and, when run, posts WdrStatusRunnable to tv_wdr_status, so the label is
 * updated on that view's UI thread.
 */
package com.garviza.video.plugin.c314.setting;

class WdrStatusPostTask implements Runnable {
    final SettingForGDCommandListener holder;
    final Object value;

    WdrStatusPostTask(SettingForGDCommandListener holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        holder.activity.tv_wdr_status.post(new WdrStatusRunnable(this));
    }
}
