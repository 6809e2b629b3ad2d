/*
 * Checks a name typed into a SetPspDialog. On OK with a valid name, it stores the name on the
 * captured Psp_PspInfo and passes it to the fragment's pspPresenter as an edit. Any other button
 * just dismisses the dialog.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PspNameInputCallback implements SetPspDialog.OnConfirmListener {
  final FunctionFragment fragment;

  final Psp_PspInfo pspInfo;

  final EventBusInfo eventBusInfo;

  PspNameInputCallback(FunctionFragment fragment, Psp_PspInfo pspInfo, EventBusInfo eventBusInfo) {
    this.fragment = fragment;
    this.pspInfo = pspInfo;
    this.eventBusInfo = eventBusInfo;
  }

  @Override public void onResult(SetPspDialog dialog, View view, SetPspDialog.DialogButton dialogButton, String name) {
    if (dialogButton == SetPspDialog.DialogButton.OK) {
      // The checks run in order: more than 8 characters, then empty, then exactly one newline. For
      // example, a 9-character name shows the length tip and leaves the dialog open for another
      // try.
      if (name.length()>8){
        ToastUtil.show(BaseApplication.context,R.string.psp_set_name_tip);
      }else if (name.length() == 0){
        ToastUtil.show(BaseApplication.context,R.string.psp_set_name_min_tip);
      }else if (name.contentEquals("\n")){
        ToastUtil.show(BaseApplication.context,R.string.set_name_error);
      }else {
        // The name is written onto the shared pspInfo before the presenter call, so that object is
        // changed even if the edit fails later.
        this.pspInfo.setPsp_name(name);
        // The event's data is cast to String, so a payload of any other type throws
        // ClassCastException here.
        this.fragment.pspPresenter.onPspEdited(this.fragment.device, 1, this.pspInfo, false, false, false, (String) this.eventBusInfo.getData());
        // The dialog closes only after a valid save; every rejected name keeps it open.
        dialog.dismiss();
      }
    } else {
      dialog.dismiss();
    }
  }
}
