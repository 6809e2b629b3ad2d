/*
 * Binds a layout of 78 binding slots, built around a PlayerView, to the fields of
 * PlayerFragmentBinding, and keeps its three nested bindings in step. The static block tells
 * mapBindings which includes sit under which parent slot and which view ids fill slots 5 to 77.
 * The public constructor passes both tables to mapBindings. The private constructor casts every
 * slot into the base constructor, clears the tags on the root and the frame, stores itself on the
 * root, and calls invalidateAll. dirtyFlags holds one bit per observed local field plus a
 * full-rebind bit; invalidateAll and the change callbacks write it under the object lock,
 * hasPendingBindings reads it, and executeBindings clears it before the nested bindings run.
 */
package com.garviza.video.plugin.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;

public class IjkPlayerBinding extends PlayerFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // The size must equal the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(78);
        // Slot 0 is the root itself: layout_nps_tip is included directly under it, and its binding
        // goes to slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_nps_tip"}, 
            new int[] {4}, 
            new int[] {R.layout.layout_nps_tip});
        // Slot 1, the FrameLayout kept as frameContainer, holds two includes, bound into slots 2
        // and 3 in the order listed.
        sIncludes.setIncludes(1, 
            new String[] {"layout_ijk_mobile_play", "layout_cloud_not_open_ijk_new"}, 
            new int[] {2, 3}, 
            new int[] {R.layout.layout_ijk_mobile_play, R.layout.layout_cloud_not_open_ijk_new});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 5, after the root, the frame and the three include slots;
        // R.id.player_view lands in slot 5 and is cast to PlayerView.
        sViewsWithIds.put(R.id.player_view, 5);
        sViewsWithIds.put(R.id.rl_portrait_title_bar, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.btn_nps, 8);
        sViewsWithIds.put(R.id.iv_setting, 9);
        sViewsWithIds.put(R.id.tv_dev_title, 10);
        sViewsWithIds.put(R.id.tv_traffic, 11);
        sViewsWithIds.put(R.id.rl_interaction_container, 12);
        sViewsWithIds.put(R.id.rl_portrait_status_views, 13);
        sViewsWithIds.put(R.id.play_type, 14);
        sViewsWithIds.put(R.id.iv_live, 15);
        sViewsWithIds.put(R.id.tv_live, 16);
        sViewsWithIds.put(R.id.ll_cloud_clips_tip, 17);
        sViewsWithIds.put(R.id.tv_cloud_clips_tip, 18);
        sViewsWithIds.put(R.id.tv_talking, 19);
        sViewsWithIds.put(R.id.tv_record_time, 20);
        sViewsWithIds.put(R.id.ll_landscape_status_views, 21);
        sViewsWithIds.put(R.id.play_type_land, 22);
        sViewsWithIds.put(R.id.iv_live_land, 23);
        sViewsWithIds.put(R.id.tv_live_land, 24);
        sViewsWithIds.put(R.id.tv_talking_land, 25);
        sViewsWithIds.put(R.id.tv_record_time_land, 26);
        sViewsWithIds.put(R.id.ll_cloud_clips_tip_land, 27);
        sViewsWithIds.put(R.id.iv_hdr, 28);
        sViewsWithIds.put(R.id.position_view, 29);
        sViewsWithIds.put(R.id.rockerview, 30);
        // Slots 31 and 32 become LinearLayouts, passed as the 23rd and 24th view arguments to the
        // base constructor.
        sViewsWithIds.put(R.id.ll_buttom, 31);
        sViewsWithIds.put(R.id.ll_buttom_cmd, 32);
        sViewsWithIds.put(R.id.iv_pause_or_resume, 33);
        sViewsWithIds.put(R.id.ll_seekbar, 34);
        sViewsWithIds.put(R.id.tv_now_time, 35);
        // R.id.clips_seekBar takes slot 36, which the constructor casts to AppCompatSeekBar as its
        // second view argument.
        sViewsWithIds.put(R.id.clips_seekBar, 36);
        sViewsWithIds.put(R.id.tv_total_time, 37);
        sViewsWithIds.put(R.id.iv_mute, 38);
        sViewsWithIds.put(R.id.iv_video_quality, 39);
        sViewsWithIds.put(R.id.iv_pip, 40);
        sViewsWithIds.put(R.id.tv_speed, 41);
        sViewsWithIds.put(R.id.iv_screenshot, 42);
        sViewsWithIds.put(R.id.iv_talk, 43);
        sViewsWithIds.put(R.id.iv_record, 44);
        sViewsWithIds.put(R.id.iv_direction, 45);
        sViewsWithIds.put(R.id.iv_zoom_screen, 46);
        sViewsWithIds.put(R.id.rl_yunfuwu_hit, 47);
        sViewsWithIds.put(R.id.iv_hint, 48);
        sViewsWithIds.put(R.id.tv_yunfuwu_des, 49);
        sViewsWithIds.put(R.id.iv_dismiss, 50);
        sViewsWithIds.put(R.id.tv_open_yunfuwu, 51);
        sViewsWithIds.put(R.id.rl_capture_thumb_thumb, 52);
        sViewsWithIds.put(R.id.ri_capture_thumb, 53);
        sViewsWithIds.put(R.id.tv_capture_tip, 54);
        sViewsWithIds.put(R.id.tv_scale, 55);
        // The constructor casts slots 56 to 71 to LinearLayout, 72 to 74 to ImageView, 75 to
        // ProgressBar, and 76 and 77 to TextView.
        sViewsWithIds.put(R.id.cloud_event_layout, 56);
        sViewsWithIds.put(R.id.cloud_time_layout, 57);
        sViewsWithIds.put(R.id.control_layout, 58);
        sViewsWithIds.put(R.id.controls_layout, 59);
        sViewsWithIds.put(R.id.land_control_layout, 60);
        sViewsWithIds.put(R.id.land_live_tool_layout, 61);
        sViewsWithIds.put(R.id.land_tool_layout, 62);
        sViewsWithIds.put(R.id.live_view, 63);
        sViewsWithIds.put(R.id.loading_layout, 64);
        sViewsWithIds.put(R.id.playback_control_layout, 65);
        sViewsWithIds.put(R.id.portrait_control_layout, 66);
        sViewsWithIds.put(R.id.ptz_panel, 67);
        sViewsWithIds.put(R.id.remote_control_panel, 68);
        sViewsWithIds.put(R.id.speed_layout, 69);
        sViewsWithIds.put(R.id.timeline_layout, 70);
        sViewsWithIds.put(R.id.zoom_panel, 71);
        sViewsWithIds.put(R.id.download_button, 72);
        sViewsWithIds.put(R.id.snapshot_panel, 73);
        sViewsWithIds.put(R.id.playing_indicator, 74);
        sViewsWithIds.put(R.id.loading_view, 75);
        sViewsWithIds.put(R.id.normal_speed_only_view, 76);
        // Slot 77 is the last one; a new id needs its own slot, a larger count in both the include
        // table and mapBindings, and a matching constructor argument.
        sViewsWithIds.put(R.id.tv_yun_title, 77);
    }

    /**
     * 0x1, 0x2 and 0x4 mark changes reported for local fields 0, 1 and 2; 0x8 is the full-rebind
     * value set by invalidateAll, which replaces the initial -1.
     */
    private long dirtyFlags = -1;

    public IjkPlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    private IjkPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per nested binding; casts follow the
        // base constructor's parameter order, so the first view is slot 8, a BadgeView, and the
        // third is slot 1, the FrameLayout.
        super(bindingComponent, root, 3
            , (com.garviza.video.plugin.c314.widget.BadgeView) bindings[8]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[36]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (LayoutCloudNotOpenIjkNewBinding2) bindings[3]
            , (LayoutCloudNotOpenIjkNewBinding) bindings[2]
            , (LayoutNpsTipBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (com.fenravio.libijkplayer.widget.PlayerView) bindings[5]
            , (com.fenravio.libijkplayer.widget.PtzPositionView) bindings[29]
            , (com.fenravio.libijkplayer.widget.RoundImageView) bindings[53]
            , (com.fenravio.libijkplayer.widget.AspectRelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[47]
            , (com.fenravio.libijkplayer.widget.RockerView) bindings[30]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ProgressBar) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            );
        // The base constructor has already assigned frameContainer, so its binding tag can be
        // cleared before the root's.
        this.frameContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last because it reaches the three nested bindings through base fields, and it
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing, since a full rebind covers any pending per-field bits, then
     * invalidates bottomBar, controlBar and sidePanel before scheduling a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        bottomBar.invalidateAll();
        controlBar.invalidateAll();
        sidePanel.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits first, then bottomBar, controlBar and sidePanel in that
     * order; it returns true at the first one with pending work, and false only when none has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (controlBar.hasPendingBindings()) {
            return true;
        }
        if (sidePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Reports any variable id as handled and keeps no value, so setting a variable here changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Hands the owner to all three nested bindings after the base class records it, so each one
     * observes on the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        controlBar.setLifecycleOwner(lifecycleOwner);
        sidePanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps local field ids 0, 1 and 2 to one handler each; an unknown id returns false, which
     * leaves this binding clean.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloudNotOpenLayout((LayoutCloudNotOpenIjkNewBinding) object, fieldId);
            case 1 :
                return onChangeIjkMobilePlayLayout((LayoutCloudNotOpenIjkNewBinding2) object, fieldId);
            case 2 :
                return onChangeNpsTipLayout((LayoutNpsTipBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 marks local field 0; with dirtyFlags at 0, a whole-binding change makes it 0x1, so
     * hasPendingBindings answers true.
     */
    private boolean onChangeCloudNotOpenLayout(LayoutCloudNotOpenIjkNewBinding CloudNotOpenLayout, int fieldId) {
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
     * Same rule as the field 0 handler, but it sets 0x2; for example, from dirtyFlags 0x4 a field
     * id 0 change gives 0x6.
     */
    private boolean onChangeIjkMobilePlayLayout(LayoutCloudNotOpenIjkNewBinding2 IjkMobilePlayLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 when the field id is 0; any other field id is ignored and returns false.
     */
    private boolean onChangeNpsTipLayout(LayoutNpsTipBinding NpsTipLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock before running the nested bindings in the order
     * bottomBar, controlBar, sidePanel, so a change reported mid-run leaves a new bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
        executeBindingsOn(controlBar);
        executeBindingsOn(sidePanel);
    }
}
