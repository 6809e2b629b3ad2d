/*
 * Concrete binding for the local storage settings layout. The constructor maps seventeen slots:
 * the root ScrollView in 0, its LinearLayout in 1, the three include bindings in 2 to 4 and the
 * views with ids in 5 to 16. It then makes itself the container of each include. Invalidating,
 * checking for pending work, setting a lifecycle owner and executing bindings each act on this
 * binding and then on all three includes. Its own binding is the format listener on formatButton,
 * driven by dirty bit 0x8 and the invalidate-all bit 0x10.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garviza.video.plugin.BR;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.device.setting.activity.NewLocalRecordManageActivity;

public class SettingLocalRecordBindingImpl extends SettingLocalRecordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three includes sit in the root's LinearLayout, tagged binding_1.
        sIncludes = new IncludedLayouts(17);
        // The includes sit in slot 1. Names, target slots and layout ids are matched by array
        // position, so the title bar goes to slot 2, the no-card layout to 3 and the plan to 4.
        sIncludes.setIncludes(1,
            new String[] {"setting_local_record_title_bar", "setting_local_record_no_sd_card", "setting_local_record_plan"},
            new int[] {2, 3, 4},
            new int[] {R.layout.setting_local_record_title_bar, R.layout.setting_local_record_no_sd_card, R.layout.setting_local_record_plan});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.storage_status_layout, 5);
        sViewsWithIds.put(R.id.large_storage_icon, 6);
        sViewsWithIds.put(R.id.storage_icon, 7);
        sViewsWithIds.put(R.id.storage_title, 8);
        sViewsWithIds.put(R.id.space_progress, 9);
        sViewsWithIds.put(R.id.used_space_text, 10);
        sViewsWithIds.put(R.id.storage_failed_layout, 11);
        sViewsWithIds.put(R.id.error_storage_icon, 12);
        sViewsWithIds.put(R.id.error_storage_text, 13);
        sViewsWithIds.put(R.id.no_storage_layout, 14);
        sViewsWithIds.put(R.id.storage_description, 15);
        sViewsWithIds.put(R.id.format_button, 16);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingLocalRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, matching the size given to IncludedLayouts: indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SettingLocalRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three local field slots; onFieldChange ignores any change reported on them.
        super(bindingComponent, root, 3
            , (SettingLocalRecordTitleBarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (SettingLocalRecordNoSdCardBinding) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (SettingLocalRecordPlanBinding) bindings[4]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // formatButton is written in executeBindings, so its tag is cleared along with those of
        // the root and slot 1.
        this.formatButton.setTag(null);
        setContainedBinding(this.titleBar);
        setContainedBinding(this.noSdCardLayout);
        setContainedBinding(this.recordPlanLayout);
        setRootTag(root);
        // Called last, because invalidateAll dereferences the three include fields that super has
        // just assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x10L; }
        // Each include is invalidated too, so a full rebind of this screen also redraws the title
        // bar, no-card and plan layouts.
        titleBar.invalidateAll();
        noSdCardLayout.invalidateAll();
        recordPlanLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; if they are clear, any include with pending work still
        // makes this true.
        return titleBar.hasPendingBindings() || noSdCardLayout.hasPendingBindings() || recordPlanLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.formatClickListener == variableId) {
            // A value of another type throws ClassCastException here; any other id returns false.
            setFormatClickListener((NewLocalRecordManageActivity.FormatClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFormatClickListener(@Nullable NewLocalRecordManageActivity.FormatClickListener formatClickListener) {
        this.mFormatClickListener = formatClickListener;
        // Bit 0x8 marks the listener dirty; together with 0x10 it forms the 0x18 mask in
        // executeBindings.
        synchronized (this) { mDirtyFlags |= 0x8L; }
        notifyPropertyChanged(BR.formatClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the includes use the same owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
        noSdCardLayout.setLifecycleOwner(lifecycleOwner);
        recordPlanLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after only setFormatClickListener the flags are 0x8, and after
        // invalidateAll they are 0x10. 0x18 matches either, so the listener is applied, while an
        // empty flag set skips it.
        if ((dirtyFlags & 0x18L) != 0) {
            this.formatButton.setOnClickListener(mFormatClickListener);
        }
        // The includes run their own pending bindings inside this pass, after the listener is set.
        executeBindingsOn(titleBar);
        executeBindingsOn(noSdCardLayout);
        executeBindingsOn(recordPlanLayout);
    }
}
