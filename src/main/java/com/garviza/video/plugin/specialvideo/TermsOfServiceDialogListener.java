/*
 * Handles the terms-of-service dialog buttons. Each click reports an event and records the user's
 * choice for termKey and termVersion through the activity's terms presenter. The dialog is then
 * dismissed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.event.PeckerReporter;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.agreement.terms.TermsDialog;

class TermsOfServiceDialogListener implements TermsDialog.Listener {
    private final SpecialVideoActivity activity;
    private final String termKey;
    private final String termVersion;

    TermsOfServiceDialogListener(SpecialVideoActivity activity, String termKey, String termVersion) {
        this.activity = activity;
        this.termKey = termKey;
        this.termVersion = termVersion;
    }

    @Override
    public void onClick(TermsDialog dialog, View view, TermsDialog.ButtonType button) {
        if (button == TermsDialog.ButtonType.OK) {
            PeckerReporter.reportFormatted("%s_onTermOfServiceVersion_click_agree", new Object[]{"SpecialVideoActivity"});
            activity.termsPresenter.modifyTermsState(termKey, true, termVersion);
        } else {
            // Any button other than OK counts as a refusal. The state is stored as false, and the
            // pre-auth data and the app cache are cleared.
            PeckerReporter.reportFormatted("%s_onTermOfServiceVersion_click_cancel", new Object[]{"SpecialVideoActivity"});
            activity.termsPresenter.modifyTermsState(termKey, false, termVersion);
            LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed ToS rejected");
            PreAuthHelper.getInstance().clearData();
            AppCacheUtil.clearCache();
        }
        // Dismissal follows both branches, so the dialog closes whichever button was pressed.
        dialog.dismiss();
    }
}
