/*
 * Applies a new product name: it saves the name in the application-wide store, then shows the name
 * read back from that store as the rename item's status text.
 */
package com.garviza.video.plugin.device.setting.activity;

import app.VelravikApplication;

class GeneralSettingRenameRunnable implements Runnable {
    final GeneralSettingActivity activity;
    final String newName;

    GeneralSettingRenameRunnable(GeneralSettingActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void run() {
        VelravikApplication.getInstance().setProductName(newName);
        activity.mRenameItem.setStatusText(VelravikApplication.getInstance().getProductName());
    }
}
