/*
 * BaseCallback extension for showing owner terms and their version.
 */
package com.zendanor.video.agreement.view;

import com.zendanor.video.base.view.BaseCallback;

public interface OwnerTermsView extends BaseCallback {
    void showOwnerTerms();

    void showOwnerVersion(String version);
    
}
