/*
 * Click listener for R.id.btn_test_login, installed by LoginActivity_ViewBinding.
 * DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs, and
 * each accepted click calls LoginActivity.onClickLogin.
 */
package com.zendanor.video.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;

    final LoginActivity activity;

    LoginButtonListener(LoginActivity_ViewBinding viewBinding, LoginActivity loginActivity) {
        binding = viewBinding;
        activity = loginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickLogin();
    }
}
