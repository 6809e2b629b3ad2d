/*
 * Shows the WDR status code as text on tv_wdr_status.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;

class WdrStatusRunnable implements Runnable {
    final WdrStatusPostTask owner;

    WdrStatusRunnable(WdrStatusPostTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // value must be a non-null Integer, or the cast or the unboxing throws.
        int status = (Integer) owner.value;
        // 0 shows hdr_close, 1 shows hdr_open and 2 shows hdr_auto; any other code leaves the text
        // unchanged.
        if (status == 0) {
            owner.holder.activity.tv_wdr_status.setText(R.string.hdr_close);
        } else if (status == 1) {
            owner.holder.activity.tv_wdr_status.setText(R.string.hdr_open);
        } else if (status == 2) {
            owner.holder.activity.tv_wdr_status.setText(R.string.hdr_auto);
        }
    }
}
