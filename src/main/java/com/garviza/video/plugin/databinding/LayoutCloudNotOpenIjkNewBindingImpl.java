/*
 * Concrete binding for layout_cloud_not_open_ijk_new. It maps six slots and keeps the
 * RelativeLayout root in a private field, because the parent declares no field for it. There are
 * no includes, variables or observed fields. The constructor tags the root and queues a refresh,
 * and executeBindings only clears the single dirty bit.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public class LayoutCloudNotOpenIjkNewBindingImpl extends LayoutCloudNotOpenIjkNewBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so slot 0 is the root and every other slot comes from an id.
        sIncludes = null;
        // Ids fill slots 1 to 5. For example, cloud_open_expired in slot 5 becomes
        // cloudOpenExpired.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_ll, 1);
        sViewsWithIds.put(R.id.tv_cloud_watch_again, 2);
        sViewsWithIds.put(R.id.tv_cloud_not_open, 3);
        sViewsWithIds.put(R.id.ll_cloud_expired, 4);
        sViewsWithIds.put(R.id.cloud_open_expired, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCloudNotOpenIjkNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root at slot 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCloudNotOpenIjkNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 local fields. Argument order differs from slot order: slot 4
        // (ll_cloud_expired) is the third argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept only privately. Its marker tag is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the single invalidate bit, replacing the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is refused and triggers no rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bit is the entire pass, so no view is changed by it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
