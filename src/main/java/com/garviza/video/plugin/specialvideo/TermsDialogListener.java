/*
 * Handles the terms dialog result for SpecialVideoActivity. OK records acceptance of
 * effectiveVersion for the plugin key and continues with proceedMcss. Any other button records
 * rejection and calls AppCacheUtil.finishAll. The role appears only in logs, and the dialog is
 * dismissed last on both paths.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.agreement.terms.TermsDialog;
import com.zendanor.video.util.AppCacheUtil;

class TermsDialogListener implements TermsDialog.Listener {
  final SpecialVideoActivity activity;
  final String effectiveVersion;
  final String role;

  TermsDialogListener(SpecialVideoActivity activity, String effectiveVersion, String role) {
    this.activity = activity;
    this.effectiveVersion = effectiveVersion;
    this.role = role;
  }

  @Override
  public void onClick(TermsDialog dialog, View contentView, TermsDialog.ButtonType button) {
    if (button == TermsDialog.ButtonType.OK) {
      activity.termsPresenter
          .modifyTermsState(VelravikApplication.getInstance().getPluginKey(), true, effectiveVersion);
      Log.w("SpecialVideoActivity", "checkTermsForMCSS onDialogClick role=" + role
          + ",effectiveVersion=" + effectiveVersion);
      activity.proceedMcss();
    } else {
      // Rejection is recorded for the same version, and the call is made before the screens are
      // closed.
      activity.termsPresenter
          .modifyTermsState(VelravikApplication.getInstance().getPluginKey(), false, effectiveVersion);
      Log.i("SpecialVideoActivity", "checkTermServiceAgreed ToS rejected from MCSS, role = " + role);
      AppCacheUtil.finishAll();
    }
    dialog.dismiss();
  }
}
