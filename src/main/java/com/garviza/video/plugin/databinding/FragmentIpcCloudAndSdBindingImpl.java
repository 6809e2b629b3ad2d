/*
 * Concrete binding for the cloud-and-SD fragment layout. It has no variables or expressions of its
 * own and only forwards refresh work to its two included bindings. The static tables tell
 * mapBindings where each include lands in a three-slot array. The constructor casts those slots
 * into the parent's fields and then calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding's dirty bits first and then on
 * both children, and mDirtyFlags is always touched under the object's own lock.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public class FragmentIpcCloudAndSdBindingImpl extends FragmentIpcCloudAndSdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Includes are recorded per parent view index. Both sit directly under the root (index 0)
        // and are placed into slots 1 and 2, in the order of the arrays below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_cloud_sd_new", "layout_special_fragment_share_no_permission_new"},
            new int[] {1, 2},
            new int[] {R.layout.layout_cloud_sd_new,
                R.layout.layout_special_fragment_share_no_permission_new});
        // No child view is looked up by id. Only the root and the two includes are mapped.
        sViewsWithIds = null;
    }

    public FragmentIpcCloudAndSdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentIpcCloudAndSdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange.
        // Slot 1 becomes cloudSdLayout, slot 0 becomes rootLayout and slot 2 becomes
        // shareNoPermissionLayout.
        super(bindingComponent, root, 2
            , (com.garviza.video.plugin.databinding.LayoutCloudSdNewBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garviza.video.plugin.databinding.LayoutSpecialFragmentShareNoPermissionNewBinding) bindings[2]
            );
        // Clears the marker tag the layout put on the root for mapping. setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending. This replaces the all-ones initial value of
        // mDirtyFlags with just the invalidate bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any child bits already set. The children are
            // invalidated directly below instead.
            mDirtyFlags = 0x4L;
        }
        cloudSdLayout.invalidateAll();
        shareNoPermissionLayout.invalidateAll();
        // Asks for executeBindings to run later, through a containing binding if there is one,
        // instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock. The children are asked only when this
            // binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cloudSdLayout.hasPendingBindings()) {
            return true;
        }
        if (shareNoPermissionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables. Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so anything they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cloudSdLayout.setLifecycleOwner(lifecycleOwner);
        shareNoPermissionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the share layout and 1 is the cloud/SD layout. Any other id reports no
        // change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onShareLayoutChanged((com.garviza.video.plugin.databinding.LayoutSpecialFragmentShareNoPermissionNewBinding) object, fieldId);
            case 1 :
                return onCloudSdLayoutChanged((com.garviza.video.plugin.databinding.LayoutCloudSdNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onShareLayoutChanged(com.garviza.video.plugin.databinding.LayoutSpecialFragmentShareNoPermissionNewBinding ShareLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the share bit 0x1. Any other field id falls through and returns
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCloudSdLayoutChanged(com.garviza.video.plugin.databinding.LayoutCloudSdNewBinding CloudSdLayout, int fieldId) {
        switch (fieldId) {
            // Same rule as the share handler, setting bit 0x2 for the cloud/SD layout.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a bit set while the children run is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings synchronously, cloud/SD first and then
        // share-no-permission.
        executeBindingsOn(cloudSdLayout);
        executeBindingsOn(shareNoPermissionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareNoPermissionLayout
        flag 1 (0x2L): cloudSdLayout
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
