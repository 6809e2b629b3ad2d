/*
 * Abstract data-binding base for the local storage settings screen. It holds storage status,
 * failure and description views, a format button, and three included bindings for the title bar,
 * no-card notice and record plan. Its single variable is a format click listener. The getter
 * returns the stored value, while the abstract setter leaves storing and applying it to the
 * implementation, which sets it on formatButton.
 */
package com.garviza.video.plugin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.device.setting.activity.NewLocalRecordManageActivity;

/**
 * Binding for activity_setting_local_record, the SD card / eMMC screen of
 * NewLocalRecordManageActivity, with its title bar, no-card and record plan includes.
 */
public abstract class SettingLocalRecordBinding extends ViewDataBinding {
    /**
     * Binding of an included layout rather than a view. The implementation invalidates it, rebinds
     * it and passes lifecycle owners down to it, along with the other two includes.
     */
    @NonNull
    public final SettingLocalRecordTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout storageStatusLayout;
    @NonNull
    public final ImageView largeStorageIcon;
    @NonNull
    public final ImageView storageIcon;
    @NonNull
    public final TextView storageTitle;
    @NonNull
    public final ProgressBar spaceProgress;
    @NonNull
    public final TextView usedSpaceText;
    @NonNull
    public final LinearLayout storageFailedLayout;
    @NonNull
    public final ImageView errorStorageIcon;
    @NonNull
    public final TextView errorStorageText;
    @NonNull
    public final TextView noStorageLayout;
    @NonNull
    public final SettingLocalRecordNoSdCardBinding noSdCardLayout;
    @NonNull
    public final TextView storageDescription;
    @NonNull
    public final SettingLocalRecordPlanBinding recordPlanLayout;
    @NonNull
    public final Button formatButton;

    /**
     * Written by setFormatClickListener in the implementation, which passes it to
     * formatButton.setOnClickListener. The listener type must therefore be usable as a
     * View.OnClickListener, and a null removes the button's listener.
     */
    @Bindable
    protected NewLocalRecordManageActivity.FormatClickListener mFormatClickListener;

    /**
     * Views and includes are stored in this parameter order, which differs from the slot order:
     * the title bar, no-card and plan bindings come from slots 2, 3 and 4.
     */
    protected SettingLocalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SettingLocalRecordTitleBarBinding titleBar, LinearLayout storageStatusLayout, ImageView largeStorageIcon,
            ImageView storageIcon, TextView storageTitle, ProgressBar spaceProgress, TextView usedSpaceText,
            LinearLayout storageFailedLayout, ImageView errorStorageIcon, TextView errorStorageText,
            TextView noStorageLayout, SettingLocalRecordNoSdCardBinding noSdCardLayout, TextView storageDescription,
            SettingLocalRecordPlanBinding recordPlanLayout, Button formatButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.storageStatusLayout = storageStatusLayout;
        this.largeStorageIcon = largeStorageIcon;
        this.storageIcon = storageIcon;
        this.storageTitle = storageTitle;
        this.spaceProgress = spaceProgress;
        this.usedSpaceText = usedSpaceText;
        this.storageFailedLayout = storageFailedLayout;
        this.errorStorageIcon = errorStorageIcon;
        this.errorStorageText = errorStorageText;
        this.noStorageLayout = noStorageLayout;
        this.noSdCardLayout = noSdCardLayout;
        this.storageDescription = storageDescription;
        this.recordPlanLayout = recordPlanLayout;
        this.formatButton = formatButton;
    }

    public abstract void setFormatClickListener(@Nullable NewLocalRecordManageActivity.FormatClickListener formatClickListener);

    @Nullable
    public NewLocalRecordManageActivity.FormatClickListener getFormatClickListener() {
        return mFormatClickListener;
    }
}
