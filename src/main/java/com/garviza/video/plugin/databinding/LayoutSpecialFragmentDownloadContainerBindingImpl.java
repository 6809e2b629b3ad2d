/*
 * Concrete binding for layout_special_fragment_download_container. mapBindings gathers the
 * RelativeLayout root and five id'd views into six slots. The private constructor casts each slot
 * to the type the superclass field expects and passes them in that class's parameter order.
 * setVariable stores nothing and onFieldChange reports no change, so the dirty flag, guarded by
 * this object's lock, only records whether invalidateAll has run since the last executeBindings.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garviza.video.plugin.R;

public class LayoutSpecialFragmentDownloadContainerBindingImpl extends LayoutSpecialFragmentDownloadContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.time_line, 2);
        sViewsWithIds.put(R.id.touch_layer, 3);
        sViewsWithIds.put(R.id.download_layout, 4);
        sViewsWithIds.put(R.id.download_button, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSpecialFragmentDownloadContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0, then content_view, time_line, touch_layer, download_layout and
        // download_button in 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutSpecialFragmentDownloadContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of sequence. For example, the second argument, downloadButton,
        // reads bindings[5] because download_button is mapped to 5 above.
        super(bindingComponent, root, 0
            , (com.garviza.video.plugin.control.view.DownloadContentView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.garviza.video.plugin.c314.control.view.test.DemoTimeLineView) bindings[2]
            , (android.view.View) bindings[3]);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
