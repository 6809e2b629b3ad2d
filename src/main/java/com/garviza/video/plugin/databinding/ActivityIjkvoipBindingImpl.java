/*
 * Maps the voice-call layout's root and fifteen id views into sixteen slots and passes slots 1 to
 * 15, in order, to the parent's typed fields. There are no included layouts, variables or observed
 * fields, so the binding cycle only sets and clears one dirty flag.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public class ActivityIjkvoipBindingImpl extends ActivityIjkvoipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every view is found by id. Each slot number equals the
        // view's position in the parent constructor's argument list.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accept_button, 1);
        sViewsWithIds.put(R.id.calling_layout, 2);
        sViewsWithIds.put(R.id.device_name_text, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.hang_up_button, 5);
        sViewsWithIds.put(R.id.incoming_call_layout, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
        sViewsWithIds.put(R.id.mute_button, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.progress_text, 10);
        sViewsWithIds.put(R.id.retry_button, 11);
        sViewsWithIds.put(R.id.talk_button, 12);
        sViewsWithIds.put(R.id.talk_control_layout, 13);
        sViewsWithIds.put(R.id.video_hang_up_button, 14);
        sViewsWithIds.put(R.id.video_view, 15);
    }

    public ActivityIjkvoipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots in all: the root in slot 0 plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityIjkvoipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.fenravio.libijkplayer.widget.ScaleTextureView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        // The root's mapping tag is cleared and this binding is recorded on the root before the
        // first rebind is scheduled.
        setRootTag(root);
        // The dirty flag starts with every bit set by its initializer. invalidateAll narrows it to
        // bit 0 and requests a rebind, and that pass only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the binding's own flag matters, since it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything; no variable is ever read.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the parent is given 0 local fields, so this method is never
        // asked to react.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
