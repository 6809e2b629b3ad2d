/*
 * A Runnable that shows the please-retry toast, using the activity held by the given
 * SmarthomeCallback as the context.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class RetryToastTask implements Runnable {

    final SmarthomeCallback holder;

    RetryToastTask(SmarthomeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ToastUtil.show(holder.activity, R.string.please_retry);
    }

}
