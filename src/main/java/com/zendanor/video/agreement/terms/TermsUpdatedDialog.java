package com.zendanor.video.agreement.terms;

import android.content.Context;

import com.garviza.video.plugin.R;

/**
 * The terms dialog shown when the terms have changed since the user agreed to them.
 */
public class TermsUpdatedDialog extends TermsDialog {

    TermsUpdatedDialog(Context context) {
        super(context);
        titleView.setText(R.string.terms_updated_title);
    }

    public static TermsUpdatedDialog create(Context context) {
        return new TermsUpdatedDialog(context);
    }
}
