package com.zendanor.video.plugdevice;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.zendanor.video.agreement.view.OwnerTermsView;
import com.zendanor.video.base.context.BaseApplication;

/**
 * Stand-in for binding a vendor account to the plugin. The vendor's account sign-in service is
 * not rebuilt here: an entered account and password are taken as bound; an empty one is refused
 * with a message.
 */
public class BindAccPresenter {
    private final OwnerTermsView view;

    public BindAccPresenter(OwnerTermsView view) {
        this.view = view;
    }

    /**
     * type 1 is an e-mail account, 2 a phone number with the country code.
     */
    public void bindAccount(int seq, int type, String countryCode, String account, String password, String s1, String s2) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            view.showOwnerVersion(BaseApplication.appContext.getString(R.string.zb_enter_account));
            return;
        }
        view.showOwnerTerms();
    }
}
