/*
 * Maps this module's layout resource ids to their binding classes, so that a binding can be built
 * for an inflated root view. getDataBinder first turns a resource id into a small internal code
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId runs the other way, from
 * such a tag back to the resource id, convertBrIdToString names the variable ids listed in BR, and
 * collectDependencies returns two further mappers. The two static tables and the case list must be
 * kept in step: a layout added to one but not the others yields null from getDataBinder.
 */
package com.garviza.video.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.databinding.FragmentIjkSdMsgBinding;
import com.garviza.video.plugin.databinding.FragmentCloudEmptyBinding;
import com.garviza.video.plugin.databinding.SpecialEmmcRetryLayoutNewBindingImpl;
import com.garviza.video.plugin.databinding.SpecialNoSdLayoutHq5sNewBindingImpl;
import com.garviza.video.plugin.databinding.FragmentIpcCloudAndSdBindingImpl;
import com.garviza.video.plugin.databinding.LayoutCloudSdNewBindingImpl;
import com.garviza.video.plugin.databinding.LayoutSpecialFragmentShareNoPermissionNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The module's data-binding mapper in the shape the data-binding compiler writes it: each layout
 * that carries a "layout/<name>_0" root tag maps to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout codes, used only as switch labels in getDataBinder; each must be distinct
     * and above 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for a layout it does not
     * hold, and getDataBinder treats that as unknown.
     */
    private static final int LAYOUT_FRAGMENTIJKSD = 1;
    private static final int LAYOUT_FRAGMENTIJKCLOUND = 2;
    private static final int LAYOUT_SPECIALEMMCRETRYLAYOUTNEW = 3;
    private static final int LAYOUT_SPECIALNOSDLAYOUTHQ5SNEW = 4;
    private static final int LAYOUT_FRAGMENTIPCCLOUNDANDSD = 5;
    private static final int LAYOUT_LAYOUTCLOUDSDNEW = 6;
    private static final int LAYOUT_LAYOUTSPECIALFRAGMENTSHARENOPERMISSIONNEW = 7;
    private static final int LAYOUT_LAYOUTSPECIALFRAGMENTSERVICEANDGUARDNEW = 8;
    private static final int LAYOUT_SPECIALPSPCONTROLLAYOUTIJKNEW = 9;
    private static final int LAYOUT_ACTIVITYTITLEEMPTYFORWEBVIEW = 10;
    private static final int LAYOUT_ACTIVITYDEVADDBYOTHER = 11;
    private static final int LAYOUT_ACTIVITYLCDPLAYBACK = 12;
    private static final int LAYOUT_FRAGMENTIJKPLAYER = 13;
    private static final int LAYOUT_LAYOUTCLOUDNOTOPENIJKNEW = 14;
    private static final int LAYOUT_LAYOUTIJKMOBILEPLAY = 15;
    private static final int LAYOUT_LAYOUTNPSTIP = 16;
    private static final int LAYOUT_ITEMIJKMUTI = 17;
    private static final int LAYOUT_ACTIVITYIJKVOIP = 18;
    private static final int LAYOUT_ACTIVITYIJKMUTICHANEL = 19;
    /**
     * The codes jump from 19 to 31 and from 31 to 41; only distinctness matters, so the gaps
     * change nothing.
     */
    private static final int LAYOUT_LAYOUTSPECIALFRAGMENTDOWNLOADCONTAINER = 31;
    private static final int LAYOUT_ACTIVITYSETTINGLOCALRECORD = 41;
    private static final int LAYOUT_SETTINGLOCALRECORDTITLEBAR = 42;
    private static final int LAYOUT_SETTINGLOCALRECORDNOSDCARD = 43;
    private static final int LAYOUT_SETTINGLOCALRECORDPLAN = 44;
    private static final int LAYOUT_FRAGMENTIPCVIDEO2 = 45;
    private static final int LAYOUT_LAYOUTPADCONTAINERPTZNEW = 46;
    private static final int LAYOUT_LAYOUTPADCONTAINERPANE = 47;

    /**
     * Resource id to internal code, filled once when the class loads and only read afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

    static {
        // One entry per layout that has a case in getDataBinder; the order of the put calls does
        // not matter, as item_ijk_muti (17) is put before fragment_i_j_k_player (13).
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_j_k_sd, LAYOUT_FRAGMENTIJKSD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ijk_clound, LAYOUT_FRAGMENTIJKCLOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_emmc_retry_layout_new, LAYOUT_SPECIALEMMCRETRYLAYOUTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_no_sd_layout_hq5s_new, LAYOUT_SPECIALNOSDLAYOUTHQ5SNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_clound_and_sd, LAYOUT_FRAGMENTIPCCLOUNDANDSD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_sd_new, LAYOUT_LAYOUTCLOUDSDNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_fragment_share_no_permission_new, LAYOUT_LAYOUTSPECIALFRAGMENTSHARENOPERMISSIONNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_fragment_service_and_guard_new, LAYOUT_LAYOUTSPECIALFRAGMENTSERVICEANDGUARDNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_psp_control_layout_ijk_new, LAYOUT_SPECIALPSPCONTROLLAYOUTIJKNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_title_empty_for_webview, LAYOUT_ACTIVITYTITLEEMPTYFORWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_add_by_other, LAYOUT_ACTIVITYDEVADDBYOTHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lcd_playback, LAYOUT_ACTIVITYLCDPLAYBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ijk_muti, LAYOUT_ITEMIJKMUTI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ijkvoip, LAYOUT_ACTIVITYIJKVOIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_j_k_player, LAYOUT_FRAGMENTIJKPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_not_open_ijk_new, LAYOUT_LAYOUTCLOUDNOTOPENIJKNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ijk_mobile_play, LAYOUT_LAYOUTIJKMOBILEPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nps_tip, LAYOUT_LAYOUTNPSTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ijkmutichanel, LAYOUT_ACTIVITYIJKMUTICHANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_fragment_download_container, LAYOUT_LAYOUTSPECIALFRAGMENTDOWNLOADCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_local_record, LAYOUT_ACTIVITYSETTINGLOCALRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_local_record_title_bar, LAYOUT_SETTINGLOCALRECORDTITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_local_record_no_sd_card, LAYOUT_SETTINGLOCALRECORDNOSDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_local_record_plan, LAYOUT_SETTINGLOCALRECORDPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_video2, LAYOUT_FRAGMENTIPCVIDEO2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pad_container_ptz_new, LAYOUT_LAYOUTPADCONTAINERPTZNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pad_container_pane, LAYOUT_LAYOUTPADCONTAINERPANE);
    }

    /**
     * Builds the binding for a single inflated root view. Example: layoutId
     * R.layout.setting_local_record_plan maps to 44, the view's tag must equal
     * "layout/setting_local_record_plan_0", and a new SettingLocalRecordPlanBinding is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id from outside this table
        // gives 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layouts this mapper does not know skip every check and reach the final null return.
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts; the binding class is chosen by layout id,
            // and the tag must name the same layout or the case throws.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails at once with RuntimeException, before any
            // case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one fixed string and either builds that layout's
            // binding or throws IllegalArgumentException with the received tag; no case falls
            // through to the next.
            switch (localizedLayoutId) {
                // Binding class names need not follow the layout name: fragment_i_j_k_sd yields
                // FragmentIjkSdMsgBinding.
                case LAYOUT_FRAGMENTIJKSD: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the test and throws IllegalArgumentException rather than ClassCastException.
                    if ("layout/fragment_i_j_k_sd_0".equals(tag)) {
                        // component is passed straight to the binding constructor; this mapper
                        // keeps no state between calls.
                        return new FragmentIjkSdMsgBinding(component, view);
                    }
                    // The message names the layout and echoes the received tag, so a log shows
                    // which root carried which tag.
                    throw new IllegalArgumentException("The tag for fragment_i_j_k_sd is invalid. Received: " + tag);
                }
                // fragment_ijk_clound yields FragmentCloudEmptyBinding, again not named after the
                // layout.
                case LAYOUT_FRAGMENTIJKCLOUND: {
                    if ("layout/fragment_ijk_clound_0".equals(tag)) {
                        return new FragmentCloudEmptyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ijk_clound is invalid. Received: " + tag);
                }
                // Tag strings are "layout/" + layout name + "_0"; the same strings are keys in
                // InnerLayoutIdLookup, so a change to one must be repeated in the other.
                case LAYOUT_SPECIALEMMCRETRYLAYOUTNEW: {
                    if ("layout/special_emmc_retry_layout_new_0".equals(tag)) {
                        return new SpecialEmmcRetryLayoutNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for special_emmc_retry_layout_new is invalid. Received: " + tag);
                }
                case LAYOUT_SPECIALNOSDLAYOUTHQ5SNEW: {
                    if ("layout/special_no_sd_layout_hq5s_new_0".equals(tag)) {
                        return new SpecialNoSdLayoutHq5sNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for special_no_sd_layout_hq5s_new is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTIPCCLOUNDANDSD: {
                    if ("layout/fragment_ipc_clound_and_sd_0".equals(tag)) {
                        return new FragmentIpcCloudAndSdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ipc_clound_and_sd is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCLOUDSDNEW: {
                    if ("layout/layout_cloud_sd_new_0".equals(tag)) {
                        return new LayoutCloudSdNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cloud_sd_new is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSPECIALFRAGMENTSHARENOPERMISSIONNEW: {
                    if ("layout/layout_special_fragment_share_no_permission_new_0".equals(tag)) {
                        return new LayoutSpecialFragmentShareNoPermissionNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_special_fragment_share_no_permission_new is invalid. Received: " + tag);
                }
                // From here on the binding classes are written fully qualified instead of
                // imported; this changes nothing at run time.
                case LAYOUT_LAYOUTSPECIALFRAGMENTSERVICEANDGUARDNEW: {
                    if ("layout/layout_special_fragment_service_and_guard_new_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutSpecialFragmentServiceAndGuardNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_special_fragment_service_and_guard_new is invalid. Received: " + tag);
                }
                case LAYOUT_SPECIALPSPCONTROLLAYOUTIJKNEW: {
                    if ("layout/special_psp_control_layout_ijk_new_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.SpecialPspControlLayoutIjkNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for special_psp_control_layout_ijk_new is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTITLEEMPTYFORWEBVIEW: {
                    if ("layout/activity_title_empty_for_webview_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_title_empty_for_webview is invalid. Received: " + tag);
                }
                // activity_dev_add_by_other builds DevAddByOtherBindingImpl and
                // activity_lcd_playback builds LcdPlaybackBindingImpl, both without the activity
                // prefix of their layout names.
                case LAYOUT_ACTIVITYDEVADDBYOTHER: {
                    if ("layout/activity_dev_add_by_other_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.DevAddByOtherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dev_add_by_other is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLCDPLAYBACK: {
                    if ("layout/activity_lcd_playback_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LcdPlaybackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lcd_playback is invalid. Received: " + tag);
                }
                // Reached for code 17 although it sits before code 13 in the switch; case order
                // has no effect on which case runs.
                case LAYOUT_ITEMIJKMUTI: {
                    if ("layout/item_ijk_muti_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.ItemIjkMutiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ijk_muti is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYIJKVOIP: {
                    if ("layout/activity_ijkvoip_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.ActivityIjkvoipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ijkvoip is invalid. Received: " + tag);
                }
                // fragment_i_j_k_player yields IjkPlayerBinding.
                case LAYOUT_FRAGMENTIJKPLAYER: {
                    if ("layout/fragment_i_j_k_player_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.IjkPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_i_j_k_player is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCLOUDNOTOPENIJKNEW: {
                    if ("layout/layout_cloud_not_open_ijk_new_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutCloudNotOpenIjkNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cloud_not_open_ijk_new is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTIJKMOBILEPLAY: {
                    if ("layout/layout_ijk_mobile_play_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutIjkMobilePlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ijk_mobile_play is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTNPSTIP: {
                    if ("layout/layout_nps_tip_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutNpsTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_nps_tip is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYIJKMUTICHANEL: {
                    if ("layout/activity_ijkmutichanel_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.ActivityIjkmutichanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ijkmutichanel is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSPECIALFRAGMENTDOWNLOADCONTAINER: {
                    if ("layout/layout_special_fragment_download_container_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutSpecialFragmentDownloadContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_special_fragment_download_container is invalid. Received: " + tag);
                }
                // The three setting_local_record child layouts below each get their own binding,
                // separate from this activity's SettingLocalRecordBindingImpl.
                case LAYOUT_ACTIVITYSETTINGLOCALRECORD: {
                    if ("layout/activity_setting_local_record_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.SettingLocalRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_local_record is invalid. Received: " + tag);
                }
                // The title bar, no-SD-card and plan layouts use classes ending in Binding rather
                // than BindingImpl; the switch treats both kinds alike.
                case LAYOUT_SETTINGLOCALRECORDTITLEBAR: {
                    if ("layout/setting_local_record_title_bar_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.SettingLocalRecordTitleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for setting_local_record_title_bar is invalid. Received: " + tag);
                }
                case LAYOUT_SETTINGLOCALRECORDNOSDCARD: {
                    if ("layout/setting_local_record_no_sd_card_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.SettingLocalRecordNoSdCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for setting_local_record_no_sd_card is invalid. Received: " + tag);
                }
                case LAYOUT_SETTINGLOCALRECORDPLAN: {
                    if ("layout/setting_local_record_plan_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.SettingLocalRecordPlanBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for setting_local_record_plan is invalid. Received: " + tag);
                }
                // The tag check is an exact String.equals, so a tag differing in case or with
                // another suffix such as _1 throws here.
                case LAYOUT_FRAGMENTIPCVIDEO2: {
                    if ("layout/fragment_ipc_video2_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.FragmentIpcVideo2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ipc_video2 is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTPADCONTAINERPTZNEW: {
                    if ("layout/layout_pad_container_ptz_new_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutPadContainerPtzNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_pad_container_ptz_new is invalid. Received: " + tag);
                }
                // Last case; a code in INTERNAL_LAYOUT_ID_LOOKUP with no case here would drop out
                // of the switch to the null return.
                case LAYOUT_LAYOUTPADCONTAINERPANE: {
                    if ("layout/layout_pad_container_pane_0".equals(tag)) {
                        return new com.garviza.video.plugin.databinding.LayoutPadContainerPaneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_pad_container_pane is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in INTERNAL_LAYOUT_ID_LOOKUP; a known id with a bad or missing
        // tag has already thrown.
        return null;
    }

    /**
     * The multi-view form returns null for every layout id, so this mapper builds no binding from
     * an array of root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse of the tag check: turns a "layout/<name>_0" tag into its resource id, e.g.
     * "layout/fragment_ipc_video2_0" gives R.layout.fragment_ipc_video2.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once; unknown tags also return 0 below, so callers read 0 as no
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes only when the key was found, so an unknown tag gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id from BR into its name, e.g. 5 into "recordTime"; SparseArray.get returns
     * null for an id outside 0 to 7.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new list on each call holding two more mappers, one from the data-binding base
     * adapters and one from the player library; this mapper keeps no reference to them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenravio.libijkplayer.PlayerDataBinderMapper());
        return result;
    }

    /**
     * Holds the names for convertBrIdToString; as a nested class it is loaded, and its table
     * built, only when that method first reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            // Keys and names must match the constants in BR one for one, 0 through 7.
            sKeys.put(0, "_all");
            sKeys.put(1, "errorAction");
            sKeys.put(2, "errorMessage");
            sKeys.put(3, "errorVisibility");
            sKeys.put(4, "loadingVisibility");
            sKeys.put(5, "recordTime");
            sKeys.put(6, "title");
            sKeys.put(7, "formatClickListener");
        }
    }

    /**
     * Tag to resource id for getLayoutId, built on first use in the same way as InnerBrLookup.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(21);

        static {
            // Holds the same layouts and tag strings as the getDataBinder cases; a layout present
            // here but missing from INTERNAL_LAYOUT_ID_LOOKUP gets an id from getLayoutId but null
            // from getDataBinder.
            sKeys.put("layout/fragment_i_j_k_sd_0", R.layout.fragment_i_j_k_sd);
            sKeys.put("layout/fragment_ijk_clound_0", R.layout.fragment_ijk_clound);
            sKeys.put("layout/special_emmc_retry_layout_new_0", R.layout.special_emmc_retry_layout_new);
            sKeys.put("layout/special_no_sd_layout_hq5s_new_0", R.layout.special_no_sd_layout_hq5s_new);
            sKeys.put("layout/fragment_ipc_clound_and_sd_0", R.layout.fragment_ipc_clound_and_sd);
            sKeys.put("layout/layout_cloud_sd_new_0", R.layout.layout_cloud_sd_new);
            sKeys.put("layout/layout_special_fragment_share_no_permission_new_0", R.layout.layout_special_fragment_share_no_permission_new);
            sKeys.put("layout/layout_special_fragment_service_and_guard_new_0", R.layout.layout_special_fragment_service_and_guard_new);
            sKeys.put("layout/special_psp_control_layout_ijk_new_0", R.layout.special_psp_control_layout_ijk_new);
            sKeys.put("layout/activity_title_empty_for_webview_0", R.layout.activity_title_empty_for_webview);
            sKeys.put("layout/activity_dev_add_by_other_0", R.layout.activity_dev_add_by_other);
            sKeys.put("layout/activity_lcd_playback_0", R.layout.activity_lcd_playback);
            sKeys.put("layout/item_ijk_muti_0", R.layout.item_ijk_muti);
            sKeys.put("layout/activity_ijkvoip_0", R.layout.activity_ijkvoip);
            sKeys.put("layout/fragment_i_j_k_player_0", R.layout.fragment_i_j_k_player);
            sKeys.put("layout/layout_cloud_not_open_ijk_new_0", R.layout.layout_cloud_not_open_ijk_new);
            sKeys.put("layout/layout_ijk_mobile_play_0", R.layout.layout_ijk_mobile_play);
            sKeys.put("layout/layout_nps_tip_0", R.layout.layout_nps_tip);
            sKeys.put("layout/activity_ijkmutichanel_0", R.layout.activity_ijkmutichanel);
            sKeys.put("layout/layout_special_fragment_download_container_0", R.layout.layout_special_fragment_download_container);
            sKeys.put("layout/activity_setting_local_record_0", R.layout.activity_setting_local_record);
            sKeys.put("layout/setting_local_record_title_bar_0", R.layout.setting_local_record_title_bar);
            sKeys.put("layout/setting_local_record_no_sd_card_0", R.layout.setting_local_record_no_sd_card);
            sKeys.put("layout/setting_local_record_plan_0", R.layout.setting_local_record_plan);
            sKeys.put("layout/fragment_ipc_video2_0", R.layout.fragment_ipc_video2);
            sKeys.put("layout/layout_pad_container_ptz_new_0", R.layout.layout_pad_container_ptz_new);
            sKeys.put("layout/layout_pad_container_pane_0", R.layout.layout_pad_container_pane);
        }
    }
}
