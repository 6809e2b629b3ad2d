/*
 * Only toasts set_fail on holder's activity, leaving switches and flags as they are.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class SetFailToastTask implements Runnable {
  final SettingForGDCommandListener holder;

  SetFailToastTask(SettingForGDCommandListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    ToastUtil.showToast(holder.activity, R.string.set_fail);
  }
}
