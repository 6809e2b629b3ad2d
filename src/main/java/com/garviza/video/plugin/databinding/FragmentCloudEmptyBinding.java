/*
 * Binds a layout holding a RecyclerView, a VideoTimeAxisView, empty and loading views and one
 * included layout to the fields of FragmentIjkCloudBinding. The public constructor has mapBindings
 * fill a 9-slot array from the two static tables. The private constructor casts each slot into the
 * base constructor and ends with invalidateAll, so the first pass binds everything. After that,
 * dirtyFlags is shared state: invalidateAll and the change callback set its bits under the object
 * lock, hasPendingBindings reads them, and executeBindings clears them before running the nested
 * binding.
 */
package com.garviza.video.plugin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;

public class FragmentCloudEmptyBinding extends FragmentIjkCloudBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // Slot 1, later rlContainer, holds one include whose binding goes to slot 2; the size 9
        // covers slot 0 for the root plus slots 1 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"special_emmc_retry_layout_new"}, 
            new int[] {2}, 
            new int[] {R.layout.special_emmc_retry_layout_new});
        // For example, R.id.ll_empty_view maps to slot 5, and bindings[5] is cast to LinearLayout
        // and passed as llEmptyView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_msgtype, 3);
        sViewsWithIds.put(R.id.time_aixs_view, 4);
        sViewsWithIds.put(R.id.ll_empty_view, 5);
        sViewsWithIds.put(R.id.tv_nothing_happend, 6);
        sViewsWithIds.put(R.id.ll_loading_view, 7);
        sViewsWithIds.put(R.id.loading_apng_view, 8);
    }

    /**
     * Bit 0x1 marks a change in the nested retry binding and 0x2 a full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentCloudEmptyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order; the 1 is the count
     * of observed local fields.
     */
    private FragmentCloudEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (SpecialEmmcRetryLayoutNewBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zendanor.timeaxisview.VideoTimeAxisView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // Runs last because it uses emmcRetryLayout, which the base constructor has already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        emmcRetryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emmcRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emmcRetryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmmcRetryLayout((SpecialEmmcRetryLayoutNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmmcRetryLayout(SpecialEmmcRetryLayoutNewBinding EmmcRetryLayout, int fieldId) {
        // 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock before the nested binding runs, so a change
     * reported during that run leaves a fresh bit behind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(emmcRetryLayout);
    }
}
