/*
 * Concrete binding for the video fragment layout. It maps fifteen view slots and keeps three
 * included bindings in step with this one. Construction runs mapBindings with the static include
 * and id tables, casts the resulting array into the parent's fields, tags the root and queues a
 * full refresh. Refresh state lives in mDirtyFlags, with one bit per included binding plus one for
 * invalidateAll, guarded by the object lock. executeBindings clears it and then runs the three
 * children in a fixed order. The layout has no variables or expressions, so the children are the
 * only work done.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public class FragmentIpcVideo2BindingImpl extends FragmentIpcVideo2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 15 is the total slot count. Includes under the root take slots 1 to 3 in the order
        // of the name array: service-and-guard is 1, pad container is 2 and psp control is 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_special_fragment_service_and_guard_new", "layout_pad_container_ptz_new", "special_psp_control_layout_ijk_new"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_special_fragment_service_and_guard_new,
                R.layout.layout_pad_container_ptz_new,
                R.layout.special_psp_control_layout_ijk_new});
        // Views found by id fill slots 4 to 14. For example, R.id.download_view lands in slot 10,
        // which the constructor casts to DownLoadContainerView for downloadView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 4);
        sViewsWithIds.put(R.id.rl_play_fragment, 5);
        sViewsWithIds.put(R.id.function_controller_view, 6);
        sViewsWithIds.put(R.id.img_timeline_switch2, 7);
        sViewsWithIds.put(R.id.rl_cloudsd_fragment, 8);
        sViewsWithIds.put(R.id.img_timeline_switch1, 9);
        sViewsWithIds.put(R.id.download_view, 10);
        sViewsWithIds.put(R.id.rl_bottom, 11);
        sViewsWithIds.put(R.id.rl_capture_thumb, 12);
        sViewsWithIds.put(R.id.iv_capture_thumb, 13);
        sViewsWithIds.put(R.id.tv_return_to_live_fab, 14);
    }

    public FragmentIpcVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 must match the slot numbers above, or slot 14 (tv_return_to_live_fab) would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentIpcVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 local fields, one per include. bindings[3] is passed before bindings[2]
        // because the parent constructor takes pspControlLayout ahead of padContainerLayout.
        super(bindingComponent, root, 3
            , (com.garviza.video.plugin.control.view.DownLoadContainerView) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (com.garviza.video.plugin.control.view.FunctionControllerView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.garviza.video.plugin.databinding.LayoutSpecialFragmentServiceAndGuardNewBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garviza.video.plugin.databinding.PspBindingBase) bindings[3]
            , (com.garviza.video.plugin.databinding.LayoutPadContainerPtzNewBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the marker tag the layout left on the root. setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidate bit, and invalidates the
        // three children as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x8 and drops the per-include bits. Each child gets its own
            // invalidateAll right after, so their work is still pending.
            mDirtyFlags = 0x8L;
        }
        serviceAndGuardLayout.invalidateAll();
        padContainerLayout.invalidateAll();
        pspControlLayout.invalidateAll();
        // Asks for executeBindings to run later, via a containing binding if one is set, instead
        // of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock. A non-zero value returns without asking
            // the children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are polled in the order executeBindings runs them, and the first one with
        // pending work ends the check.
        if (serviceAndGuardLayout.hasPendingBindings()) {
            return true;
        }
        if (padContainerLayout.hasPendingBindings()) {
            return true;
        }
        if (pspControlLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to all three includes so their observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        serviceAndGuardLayout.setLifecycleOwner(lifecycleOwner);
        padContainerLayout.setLifecycleOwner(lifecycleOwner);
        pspControlLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow slot order: 0 is the pad container, 1 is psp control and 2
        // is service-and-guard, matching bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onPadContainerChanged((com.garviza.video.plugin.databinding.LayoutPadContainerPtzNewBinding) object, fieldId);
            case 1 :
                return onPspControlChanged((com.garviza.video.plugin.databinding.PspBindingBase) object, fieldId);
            case 2 :
                return onServiceGuardChanged((com.garviza.video.plugin.databinding.LayoutSpecialFragmentServiceAndGuardNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPadContainerChanged(com.garviza.video.plugin.databinding.LayoutPadContainerPtzNewBinding PadContainer, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the pad container sets 0x1. Other ids return false, so no rebind is
            // requested.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPspControlChanged(com.garviza.video.plugin.databinding.PspBindingBase PspControl, int fieldId) {
        switch (fieldId) {
            // Same rule as the pad-container handler: field id 0 from psp control sets 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onServiceGuardChanged(com.garviza.video.plugin.databinding.LayoutSpecialFragmentServiceAndGuardNewBinding ServiceGuard, int fieldId) {
        switch (fieldId) {
            // Field id 0 from service-and-guard sets 0x4. Others are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits set during the child passes are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children execute synchronously: service-and-guard first, then pad container, then psp
        // control.
        executeBindingsOn(serviceAndGuardLayout);
        executeBindingsOn(padContainerLayout);
        executeBindingsOn(pspControlLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): padContainerLayout
        flag 1 (0x2L): pspControlLayout
        flag 2 (0x4L): serviceAndGuardLayout
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
