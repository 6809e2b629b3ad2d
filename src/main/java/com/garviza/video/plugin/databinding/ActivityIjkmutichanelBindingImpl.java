/*
 * Maps the inflated multi-channel layout into 19 binding slots and hands them to the typed fields
 * of its parent. Static tables tell mapBindings which slots hold included layouts and which views
 * are found by id. The private constructor casts each slot into the parent constructor, clears the
 * layout tags and schedules a first rebind. Nothing here reads a variable, so each pass only
 * clears the dirty flag and forwards execution to the five included bindings.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

public class ActivityIjkmutichanelBindingImpl extends ActivityIjkmutichanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 19 passed to mapBindings. Slot 0 is the root, the included bindings
        // take slots 2 to 6, the id views take 7, 8, 10 to 12 and 15 to 18, and the two columns
        // take 9 and 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The left column (slot 9) includes tiles 1 and 2, the right one (slot 14) tiles 3 and 4; the root includes the mobile-data prompt.
        sIncludes.setIncludes(9,
            new String[] {"item_ijk_muti", "item_ijk_muti"},
            new int[] {2, 3},
            new int[] {R.layout.item_ijk_muti, R.layout.item_ijk_muti});
        sIncludes.setIncludes(14,
            new String[] {"item_ijk_muti", "item_ijk_muti"},
            new int[] {4, 5},
            new int[] {R.layout.item_ijk_muti, R.layout.item_ijk_muti});
        sIncludes.setIncludes(0,
            new String[] {"layout_ijk_mobile_play"},
            new int[] {6},
            new int[] {R.layout.layout_ijk_mobile_play});
        // Each id maps to the slot that the private constructor casts for its field; for example,
        // R.id.iv_close goes to slot 7, which becomes closeButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.rv_device_list, 8);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.ll_more, 11);
        sViewsWithIds.put(R.id.tv_multi_channel, 12);
        sViewsWithIds.put(R.id.rl_parent, 15);
        sViewsWithIds.put(R.id.tv_single_channel, 16);
        sViewsWithIds.put(R.id.rl_tip, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIjkmutichanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityIjkmutichanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (ItemIjkMutiBinding) bindings[2]
            , (ItemIjkMutiBinding) bindings[3]
            , (ItemIjkMutiBinding) bindings[4]
            , (ItemIjkMutiBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (LayoutCloudNotOpenIjkNewBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root RelativeLayout. Its tag and the two columns' tags are cleared after
        // mapping, so the tags used to find them do not stay on the views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Runs last, once every field including the included bindings is set, because
        // invalidateAll reaches into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty bit used; it marks the whole layout for a rebind.
            mDirtyFlags = 0x1L;
        }
        playerItem1.invalidateAll();
        playerItem2.invalidateAll();
        playerItem3.invalidateAll();
        playerItem4.invalidateAll();
        termsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if its own flag is set or any of the five included bindings is
        // pending. The lock covers only its own flag; each child checks its own state.
        return playerItem1.hasPendingBindings() || playerItem2.hasPendingBindings() || playerItem3.hasPendingBindings()
                || playerItem4.hasPendingBindings() || termsLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and stores nothing; no variable is read anywhere in this
        // class.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock, then runs each included binding's pending work in a
            // fixed order: the four tiles, then termsLayout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(playerItem1);
        executeBindingsOn(playerItem2);
        executeBindingsOn(playerItem3);
        executeBindingsOn(playerItem4);
        executeBindingsOn(termsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
