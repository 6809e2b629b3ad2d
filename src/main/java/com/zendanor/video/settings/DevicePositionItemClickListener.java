/*
 * Click handler for one row of the position list; it sends the position string at its fixed index
 * to the presenter's rename call.
 */
package com.zendanor.video.settings;

import android.view.View;

import app.VelravikApplication;

class DevicePositionItemClickListener implements View.OnClickListener {
  final DevicePositionActivity.PositionAdapter owner;

  final int index;

  DevicePositionItemClickListener(DevicePositionActivity.PositionAdapter owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    // The key sent with the position is the plugin key in the vendor flavor and the second user id
    // otherwise.
    if(VelravikApplication.isVendorFlavor()){
      owner.activity.presenter.renameDevice(VelravikApplication.getInstance().getPluginKey(), owner.positions[index]);
    } else {
      owner.activity.presenter.renameDevice(VelravikApplication.getInstance().getUserId2(), owner.positions[index]);
    }
  }
}
