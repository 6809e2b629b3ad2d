package com.zendanor.video.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The next button is enabled only while both the account and the password are filled in.
 */
class PwdTextWatcher implements TextWatcher {
    final BindAccActivity activity;

    PwdTextWatcher(BindAccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.btnCommit.setEnabled(!TextUtils.isEmpty(activity.edtAcc.getText()) && !TextUtils.isEmpty(activity.edtPwd.getText()));
    }
}
