/*
 * Base activity that applies the chosen language and a fixed font scale to every screen, colours
 * the status bar by night mode, and tracks lifecycle state for subclasses and other threads. Each
 * lifecycle callback reports an event named after the concrete class through PeckerReporter, and
 * create and destroy also notify AppCacheUtil and ActivityRecordUtil. The launching intent is kept
 * in currentIntent and replaced in onNewIntent, so getCurrentIntent returns the latest one.
 * loading and cancelLoading are empty hooks, and cancelLoading runs on every pause.
 */
package com.garviza.libcore.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.libcore.R;
import com.zendanor.video.util.ActivityRecordUtil;
import com.zendanor.video.util.AppCacheUtil;
import com.velravik.sdk.utils.LanguageUtil;

public abstract class BaseCoreActivity extends FragmentActivity {

    /**
     * Computed per instance from the runtime class, so subclasses and the helper Runnables log
     * under the concrete activity's name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Intent currentIntent;
    /**
     * Volatile, so threads other than the UI thread see the latest value the lifecycle callbacks
     * wrote.
     */
    protected volatile boolean isActivityPaused;
    protected volatile boolean isActivityDestroyed;

    /**
     * A luminance of 0.5 or more counts as light: white gives 1.0 and is light, while black gives
     * 0 and is dark.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LanguageUtil wraps the base context first, and the configuration edited below belongs to
        // the resources of that wrapped context.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));

        // Overrides the user's system font size: whatever fontScale the device uses, this screen's
        // resources get 1.
        Configuration config = getResources().getConfiguration();
        config.fontScale = 1f;//1 设置正常字体大小的倍数
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Log.d(TAG, "attachBaseContext, updateConfiguration config = " + getResources().getConfiguration());
    }

    public void cancelLoading() {
    }

    public Intent getCurrentIntent() {
        return currentIntent;
    }

    public boolean getIsDarkTheme() {
        // Masks uiMode down to its night bits; an undefined night mode counts as not dark.
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;
        }
    }

    public boolean isActivityDestroyed() {
        return this.isActivityDestroyed;
    }

    public boolean isActivityPaused() {
        return this.isActivityPaused;
    }

    public void loading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is coloured before the language changes and before any subclass sets its
        // content.
        setTheme();
        LanguageUtil.changeLanguage(this, LanguageUtil.getLocaleByLanguage());

        isActivityDestroyed = false;

        // Kept apart from getIntent so that onNewIntent can replace it.
        currentIntent = getIntent();

        AppCacheUtil.onActivityCreated(this);
        ActivityRecordUtil.recordCreate(this, getClass());

        String clsName = getClass().getSimpleName();
        // The event name is the simple class name plus a suffix, for example
        // "BaseBrowserActivity_onCreate".
        PeckerReporter.reportFormatted("%s_onCreate", clsName);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, this.getLocalClassName() + " onDestroy, try flush log");
        // Flushes the log before the record and report calls that follow.
        Log.flush();

        isActivityDestroyed = true;

        AppCacheUtil.onActivityDestroyed(this);
        ActivityRecordUtil.recordDestroy(this);

        String clsName = getClass().getSimpleName();
        PeckerReporter.reportFormatted("%s_onDestroy", clsName);
        // Pending events are flushed on every destroy, after this class's own onDestroy event has
        // been queued.
        PeckerReporter.flushEvents();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.currentIntent = intent;

        String clsName = getClass().getSimpleName();
        PeckerReporter.reportFormatted("%s_onNewIntent", clsName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;

        // Subclasses that override cancelLoading have it called on every pause, after
        // isActivityPaused is set.
        cancelLoading();
        String clsName = getClass().getSimpleName();
        PeckerReporter.reportFormatted("%s_onPause", clsName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityPaused = false;

        String clsName = getClass().getSimpleName();
        PeckerReporter.reportFormatted("%s_onResume", clsName);
    }

    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected void setStatusBar(@ColorInt int color) {
        // Applies only on Android M and later, where a light status bar can have dark icons; older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);

            // Light colours get dark status bar icons. setSystemUiVisibility replaces all
            // visibility flags, so both branches also clear any others, such as those set by
            // setTranslucentStatus.
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public void setTheme() {

        // There is no case for an undefined night mode, so the status bar is then left untouched.
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                setStatusBar(Color.BLACK);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                setStatusBar(getResources().getColor(R.color.hm_activity_bg_color));
                break;
        }
    }

    protected void setTranslucentStatus() {
        // From Lollipop on, content is laid out under a transparent status bar; KitKat offers only
        // the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * isShow true shows the keyboard for view, and false hides it for the window holding view. The
     * view must be attached for its window token to be valid.
     */
    public void showOrHideKeyboard(boolean isShow, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // Shown whether or not the input method already serves the view, which it must to
            // show. Hiding goes through the view's window token.
            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
