/*
 * Binds LoginActivity's views by id. The constructor finds the login button, stores it in the
 * activity's button field and attaches debounced click listeners to both buttons; unbind reverses
 * each step. Because each lookup by id is required, the binding must be created after the layout
 * is set.
 */
package com.zendanor.video.account.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity activity;

    private View loginButtonView;

    private View huaweiButtonView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        // With no source view given, lookups search the activity's whole decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity, View source) {
        this.activity = activity;
        // The description names the field and method, so a missing id fails with a message saying
        // what needed it.
        View view = Utils.findRequiredView(source, R.id.btn_test_login, "field 'button' and method 'onClickLogin'");
        activity.button = Utils.castView(view, R.id.btn_test_login, "field 'button'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new LoginButtonListener(this,activity));
        view = Utils.findRequiredView(source, R.id.btn_test_huawei_login, "method 'onClickHuawei'");
        huaweiButtonView = view;
        view.setOnClickListener(new HuaweiLoginListener(this,activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = activity;
        // A second unbind finds activity already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the activity first marks the binding as released; the listeners are then
        // detached so the views no longer hold them.
        activity = null;
        target.button = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        huaweiButtonView.setOnClickListener(null);
        huaweiButtonView = null;
    }
}
