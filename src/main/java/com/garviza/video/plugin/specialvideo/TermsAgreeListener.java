/*
 * Handles the terms of service dialog's buttons for one account and terms version, dismissing the
 * dialog after either choice.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.event.PeckerReporter;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.agreement.terms.TermsDialog;
import com.zendanor.video.util.AppCacheUtil;

class TermsAgreeListener implements TermsDialog.Listener {
    final SpecialVideoActivity activity;
    final String account;
    final String version;
    final String accessToken;

    TermsAgreeListener(SpecialVideoActivity activity, String account, String version, String accessToken) {
        this.activity = activity;
        this.account = account;
        this.version = version;
        this.accessToken = accessToken;
    }

    @Override
    public void onClick(TermsDialog dialog, View v, TermsDialog.ButtonType type) {
        // OK reports and logs the agreement, saves it as accepted for this version, then
        // initialises the account with the access token; saving runs before account setup.
        if (type == TermsDialog.ButtonType.OK) {
            PeckerReporter.reportFormatted("%s_showTosDialog_click_agree", "SpecialVideoActivity");
            LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed Terms of service agreed");
            activity.termsPresenter.modifyTermsState(account, true, version);
            activity.initAccount("onDialogClick", accessToken);
        } else {
            // Any other button saves the refusal for this version, then clears pre-auth data and
            // the app cache without initialising the account.
            PeckerReporter.reportFormatted("%s_showTosDialog_click_cancel", "SpecialVideoActivity");
            activity.termsPresenter.modifyTermsState(account, false, version);
            LogUtil.s("SpecialVideoActivity", "checkTermServiceAgreed ToS rejected");
            PreAuthHelper.getInstance().clearData();
            AppCacheUtil.clearCache();
        }
        dialog.dismiss();
    }
}
