/*
 * Gives typed access to the local record plan layout: the root container, the recording switch
 * row, a divider and the time plan row. The public constructor has mapBindings gather four views,
 * with the root in slot 0 and the three id'd children in slots 1 to 3 as listed in sViewsWithIds.
 * The private constructor casts each slot into its field. Nothing is bound to data, so the dirty
 * flag only goes from set, by invalidateAll, to cleared, by executeBindings.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for setting_local_record_plan, the local record switch and its time plan, included by activity_setting_local_record.
 */
public class SettingLocalRecordPlanBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indexes read in the private constructor; a
        // mismatch would cast the wrong view.
        sViewsWithIds.put(R.id.record_switch_item, 1);
        sViewsWithIds.put(R.id.time_plan_divider, 2);
        sViewsWithIds.put(R.id.time_plan_item, 3);
    }

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem recordSwitchItem;
    @NonNull
    public final android.view.View timePlanDivider;
    @NonNull
    public final com.garviza.video.plugin.c314.setting.widget.NormalSettingItem timePlanItem;
    /**
     * All bits start set, so a pending rebind is reported from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingLocalRecordPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: slot 0 for the root plus the three ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SettingLocalRecordPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.recordSwitchItem = (com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem) bindings[1];
        this.timePlanDivider = (android.view.View) bindings[2];
        this.timePlanItem = (com.garviza.video.plugin.c314.setting.widget.NormalSettingItem) bindings[3];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is used; setting it and calling requestRebind schedules a pass that ends in
        // executeBindings.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
