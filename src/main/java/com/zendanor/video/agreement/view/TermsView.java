/*
 * BaseCallback extension for showing a terms version, dialog or shared terms, and dismissing them.
 */
package com.zendanor.video.agreement.view;

import com.zendanor.video.base.view.BaseCallback;

public interface TermsView extends BaseCallback {
    void showVersion(String version);
    
    void showTermsDialog();
    
    void showSharedTerms();

    void dismissTerms();

}
