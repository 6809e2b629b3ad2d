package com.zendanor.video.plugdevice;

import com.zendanor.video.agreement.view.TermsView;

/**
 * Presenter of the test sign-in screen; it holds the screen's terms view.
 */
public class LoginPresenter {
    private final TermsView view;

    public LoginPresenter(TermsView view) {
        this.view = view;
    }
}
