/*
 * Binds a layout with a RecyclerView, a VideoTimeAxisView, empty, loading and offline views, and
 * two included layouts to the fields of FragmentIjkSdBinding, keeping both nested bindings in
 * step. The public constructor has mapBindings fill a 12-slot array from the static tables. The
 * private constructor casts the slots into the base constructor and ends with invalidateAll.
 * dirtyFlags carries one bit per nested binding plus a full-rebind bit; invalidateAll and the
 * change callbacks write it under the object lock, hasPendingBindings reads it, and
 * executeBindings clears it before running both nested bindings.
 */
package com.garviza.video.plugin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;

public class FragmentIjkSdMsgBinding extends FragmentIjkSdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // Slot 1, later rlContainer, holds two includes: special_emmc_retry_layout_new is bound
        // into slot 2 and special_no_sd_layout_hq5s_new into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"special_emmc_retry_layout_new", "special_no_sd_layout_hq5s_new"}, 
            new int[] {2, 3}, 
            new int[] {R.layout.special_emmc_retry_layout_new, R.layout.special_no_sd_layout_hq5s_new});
        // Ids fill slots 4 to 11, so the array needs 12 entries, with slot 0 as the root; for
        // example, R.id.tv_dev_offline maps to 11, which is passed as tvDevOffline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_msgtype, 4);
        sViewsWithIds.put(R.id.time_aixs_view, 5);
        sViewsWithIds.put(R.id.ll_empty_view, 6);
        sViewsWithIds.put(R.id.tv_nothing_happend, 7);
        sViewsWithIds.put(R.id.ll_loading_view, 8);
        sViewsWithIds.put(R.id.loading_apng_view, 9);
        sViewsWithIds.put(R.id.ll_offline_view, 10);
        sViewsWithIds.put(R.id.tv_dev_offline, 11);
    }

    /**
     * 0x1 marks an emmcRetryLayout change, 0x2 a noSdLayout change, and 0x4 a full rebind set by
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentIjkSdMsgBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentIjkSdMsgBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per nested binding; argument order
        // follows the base constructor, so bindings[10] comes third, as llOfflineView.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (SpecialNoSdLayoutHq5sNewBinding) bindings[3]
            , (SpecialEmmcRetryLayoutNewBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zendanor.timeaxisview.VideoTimeAxisView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, dropping any pending per-binding bits that a full rebind covers, then
     * invalidates both nested bindings before scheduling a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        emmcRetryLayout.invalidateAll();
        noSdLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits first, then emmcRetryLayout, then noSdLayout, and returns at
     * the first one that has work.
     */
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
        if (noSdLayout.hasPendingBindings()) {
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
        noSdLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmmcRetryLayout((SpecialEmmcRetryLayoutNewBinding) object, fieldId);
            case 1 :
                return onChangeNoSdLayout((SpecialNoSdLayoutHq5sNewBinding) object, fieldId);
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
     * Field id 0 on noSdLayout sets 0x2: from dirtyFlags 0x1 the value becomes 0x3, and
     * hasPendingBindings then reports true; any other id returns false.
     */
    private boolean onChangeNoSdLayout(SpecialNoSdLayoutHq5sNewBinding NoSdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock first, so a change reported while either nested binding runs
     * leaves a new bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(emmcRetryLayout);
        executeBindingsOn(noSdLayout);
    }
}
