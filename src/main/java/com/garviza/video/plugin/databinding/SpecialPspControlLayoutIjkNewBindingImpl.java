/*
 * Maps the PSP control layout's views, passes nine of them to PspBindingBase and keeps the root
 * RelativeLayout in a private field. mapBindings builds a ten-slot array from sViewsWithIds, and
 * the private constructor casts slots 1 to 9 in order. It then clears the root's tag, sets the
 * root tag and requests a first rebind. No variables or expressions are bound, so the rest of the
 * class is the same dirty-flag cycle: invalidateAll sets one bit and executeBindings clears it.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garviza.video.plugin.R;

public class SpecialPspControlLayoutIjkNewBindingImpl extends PspBindingBase {

    /**
     * null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 9 and must match the casts in the private constructor: the four tip
        // texts in 1 to 4, then the panel, add icon, list, container and empty view in 5 to 9.
        sViewsWithIds.put(R.id.psp_close_tip, 1);
        sViewsWithIds.put(R.id.tv_no_psp_tip, 2);
        sViewsWithIds.put(R.id.tv_cruise_tip, 3);
        sViewsWithIds.put(R.id.tv_most_psp_tip, 4);
        sViewsWithIds.put(R.id.ll_psp_panel, 5);
        sViewsWithIds.put(R.id.iv_add_psp, 6);
        sViewsWithIds.put(R.id.rv_psp, 7);
        sViewsWithIds.put(R.id.ll_psp_container, 8);
        sViewsWithIds.put(R.id.ll_psp_empty, 9);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpecialPspControlLayoutIjkNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = slot 0 for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SpecialPspControlLayoutIjkNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match PspBindingBase's constructor, and each cast throws at
        // construction if the layout's view has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The root RelativeLayout is held privately; its tag is cleared before setRootTag ties it
        // to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, because no view depends on data.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
