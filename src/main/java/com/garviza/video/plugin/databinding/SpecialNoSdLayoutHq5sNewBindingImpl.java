/*
 * Concrete binding for the hq5s no-SD-card layout. mapBindings builds a six-slot array, and the
 * private constructor passes slots 1 to 5 to the parent and keeps the root LinearLayout in a
 * private field. It then clears the root's tag, sets the root tag and requests a first rebind.
 * With no variables or expressions, executeBindings only resets the dirty flag.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garviza.video.plugin.R;

public class SpecialNoSdLayoutHq5sNewBindingImpl extends SpecialNoSdLayoutHq5sNewBinding {

    /**
     * null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids follow in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5, which the private constructor reads in the same order: image,
        // title, tip layout, tip text, button.
        sViewsWithIds.put(R.id.iv_storage, 1);
        sViewsWithIds.put(R.id.tv_storage_title, 2);
        sViewsWithIds.put(R.id.ll_storage_tip, 3);
        sViewsWithIds.put(R.id.tv_storage_tip, 4);
        sViewsWithIds.put(R.id.btn_storage_action, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpecialNoSdLayoutHq5sNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = slot 0 for the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpecialNoSdLayoutHq5sNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or the cast throws at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        // The root LinearLayout is kept only here, with no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit and schedules a pass that ends in executeBindings.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, with nothing stored.
        return true;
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
