/*
 * Shows the HMS-code failure text in HmsCodeTimer's activity, with the fixed code 3001 appended in
 * parentheses.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;

class HmsCodeError3001Runnable implements Runnable {
    final HmsCodeTimer outer;

    HmsCodeError3001Runnable(HmsCodeTimer hmsCodeTimer) {
        this.outer = hmsCodeTimer;
    }

    @Override
    public void run() {
        this.outer.activity.showFeatureError(this.outer.activity.getString(R.string.get_hmscode_failed) + " (3001)");
    }
}
