/*
 * Concrete binding for layout_pad_container_ptz_new. mapBindings walks the tree into 23 slots: the
 * root in slot 0, the included pane's binding in slot 1, and 21 id'd views in slots 2 to 22. The
 * private constructor passes slots 1 to 22 to the superclass in order. Four methods also reach
 * paneControl: invalidateAll and setLifecycleOwner pass through to it, hasPendingBindings asks it,
 * and executeBindings runs its pass. The local dirty flag is read and written only under this
 * object's lock.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garviza.video.plugin.R;

public class LayoutPadContainerPtzNewBindingImpl extends LayoutPadContainerPtzNewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new IncludedLayouts(23);
        // Sizes the include table to the 23 binding slots. The parallel arrays give the include
        // tag name, the slot that receives its binding (1) and the layout it inflates.
        sIncludes.setIncludes(0,
            new String[] {"layout_pad_container_pane"},
            new int[] {1},
            new int[] {R.layout.layout_pad_container_pane});
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pane_close_tip, 2);
        sViewsWithIds.put(R.id.panorama_entry, 3);
        sViewsWithIds.put(R.id.pano_rockerview, 4);
        sViewsWithIds.put(R.id.pano_tab_button, 5);
        sViewsWithIds.put(R.id.controls_tab_button, 6);
        sViewsWithIds.put(R.id.pano_cover, 7);
        sViewsWithIds.put(R.id.pano_image, 8);
        sViewsWithIds.put(R.id.pano_draw_button, 9);
        sViewsWithIds.put(R.id.pano_loading_view, 10);
        sViewsWithIds.put(R.id.pano_angle, 11);
        sViewsWithIds.put(R.id.pano_message, 12);
        sViewsWithIds.put(R.id.pano_owner_tip, 13);
        sViewsWithIds.put(R.id.pano_shared_tip, 14);
        sViewsWithIds.put(R.id.remote_control_tab, 15);
        sViewsWithIds.put(R.id.remote_control_indicator, 16);
        sViewsWithIds.put(R.id.panorama_tab, 17);
        sViewsWithIds.put(R.id.panorama_indicator, 18);
        sViewsWithIds.put(R.id.direction_hint, 19);
        sViewsWithIds.put(R.id.remote_control_layout, 20);
        sViewsWithIds.put(R.id.panorama_pane, 21);
        sViewsWithIds.put(R.id.pano_container, 22);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPadContainerPtzNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots = root + included pane + 21 id'd views, so the largest index in sViewsWithIds,
        // 22, is the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutPadContainerPtzNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field in the base class; onFieldChange still reports no change
        // for it.
        super(bindingComponent, root, 1
            , (com.garviza.video.plugin.databinding.LayoutPadContainerPaneBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.fenravio.libijkplayer.widget.RockerView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Marks the pane dirty too, so hasPendingBindings stays true until executeBindings has
        // also run the pane's pass.
        paneControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: if this binding's flag is 0 but the pane was invalidated on its own, this
        // branch still reports pending work.
        if (paneControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the pane so both bindings follow one lifecycle.
        paneControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs after the local flag is cleared. The pane's own pass clears its flag, so
        // hasPendingBindings can return false afterwards.
        executeBindingsOn(paneControl);
    }
}
