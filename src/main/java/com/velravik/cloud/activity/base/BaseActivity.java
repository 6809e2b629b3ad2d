/*
 * Base for the app's activities: it pins the font scale to 1 when the context attaches, relays
 * create, resume, pause, stop and destroy to one process-wide LifecycleListener, and offers two
 * busy indicators. The indicators are the shared LoadingDialog and a ProgressDialog owned by each
 * activity. The listener is static, so one registration covers every subclass instance, and each
 * relay runs after the matching super call. The ProgressDialog is created lazily on the first
 * showProgress and then reused.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garviza.foundation.logger.Log;
import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.sdk.utils.LogUtil;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Shared by all instances; setting it replaces the previous listener, and null turns relaying
     * off.
     */
    private static LifecycleListener lifecycleListener;

    public static void setLifecycleListener(LifecycleListener listener) {
        lifecycleListener = listener;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Read after super.attachBaseContext because getResources needs the base context; forcing
        // fontScale to 1 keeps text from following the system font size setting.
        Configuration config = getResources().getConfiguration();
        Log.d(TAG, "attachBaseContext()");
        config.fontScale = 1;//这儿修改字体
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        LogUtil.d(TAG, "attachBaseContext, updateConfiguration config = " + getResources().getConfiguration());
    }

    public void cancelLoading() {
        // Dismisses whichever dialog LoadingDialog.getCurrent reports, which need not be one this
        // activity started; with none current it does nothing.
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void loading() {
        LoadingDialog.obtain(this).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifecycleListener != null) {
            lifecycleListener.onCreate2(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        dismissProgressDialog();
        super.onDestroy();
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy2(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onPause2(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResume2(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleListener != null) {
            lifecycleListener.onStop2(this);
        }
    }

    public interface LifecycleListener {
        void onCreate2(Activity activity);

        void onDestroy2(Activity activity);

        void onPause2(Activity activity);

        void onResume2(Activity activity);

        void onStop2(Activity activity);
    }

    private ProgressDialog progressDialog;

    /**
     * A failing dismiss is swallowed, and the instance is kept so a later showProgress reuses it.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Message and cancelable are updated even while the dialog is already up, and show is called
     * only when it is hidden, so repeated calls just change the text.
     */
    public void showProgress(CharSequence message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Non-cancelable by default.
     */
    public void showProgress(CharSequence message) {
        showProgress(message, false);
    }

}
