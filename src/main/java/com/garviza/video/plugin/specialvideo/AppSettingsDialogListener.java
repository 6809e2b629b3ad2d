/*
 * Handles the two buttons of a permission dialog. Confirming opens the system app-details settings
 * page for a fixed package and then closes the dialog. Cancelling only closes it.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

class AppSettingsDialogListener implements PermissionDialog.Callback {

  final IpcVideoFragment2 host;
  final PermissionDialog dialog;

  AppSettingsDialogListener(IpcVideoFragment2 host, PermissionDialog dialog) {
    this.host = host;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package" scheme with a package name is the URI form that
    // ACTION_APPLICATION_DETAILS_SETTINGS reads to choose which app's page to show.
    Uri uri = Uri.fromParts("package", "com.huawei.smarthome", null);
    intent.setData(uri);
    host.startActivity(intent);
    // Dismiss runs after startActivity, so an exception while launching leaves the dialog open.
    dialog.dismiss();
  }

  @Override
  public void cancel() {
    dialog.dismiss();
  }
}
