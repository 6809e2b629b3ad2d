/*
 * The concrete binding for player_view. It finds the layout's views once, by id, placing each in
 * its own array slot, passes them to PlayerViewBinding's fields, and then tracks rebinding with a
 * dirty-flag word. There are no variables or observable fields to apply, so a rebind only clears
 * the flags.
 */
package com.fenravio.libijkplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenravio.libijkplayer.R;

public class PlayerViewBindingImpl extends PlayerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root FrameLayout,
        // which is found without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scale_texture_view, 1);
        sViewsWithIds.put(R.id.ijkloading_view, 2);
        sViewsWithIds.put(R.id.rl_err_view, 3);
        sViewsWithIds.put(R.id.tv_err_desc, 4);
        sViewsWithIds.put(R.id.tv_err_button, 5);
        sViewsWithIds.put(R.id.rl_sleep_view, 6);
        sViewsWithIds.put(R.id.rl_sleep, 7);
        sViewsWithIds.put(R.id.tv_open_tip, 8);
        sViewsWithIds.put(R.id.tv_open_dev, 9);
        sViewsWithIds.put(R.id.rl_open_sleep, 10);
    }

    public PlayerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids above, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PlayerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each cast must match the view type in its
        // slot, for example slot 1 is the ScaleTextureView.
        super(bindingComponent, root, 0
                , (com.fenravio.libijkplayer.widget.IjkLoadingView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.fenravio.libijkplayer.widget.ScaleTextureView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; the initial -1 also reads as dirty until the first
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so hasPendingBindings turns false;
        // nothing else is applied afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }
}
