/*
 * Connects a FunctionFragment to the views of its inflated layout, and clears those links again.
 * The constructor looks up each id under the given source view and stores the typed views in the
 * fragment's fields. It also attaches, to each clickable view, a debounced listener that calls
 * back into the fragment. unbind then nulls every fragment field, detaches those listeners and
 * drops the binding's own references. Construction runs on the UI thread once the layout exists,
 * and unbind works once per binding, because a second call throws.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RockerView;

public class FunctionFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; unbind sets this to null, which also marks the binding as cleared so
     * that a later unbind call fails fast.
     */
    private FunctionFragment target;
    /**
     * Each View field from here down keeps one clickable view so unbind can remove the listener
     * set on it; views that only fill fragment fields are not kept by the binding.
     */
    private View screenShotView;
    private View talkView;
    private View msgView;
    private View recordView;
    private View favoritePositionView;
    private View pspTip3View;
    private View pspMostTipView;
    private View historyView;
    private View cruiseView;
    /**
     * The photo, close, add and help views have no matching fragment field and are held here only
     * so their click listeners can be detached.
     */
    private View photoView;
    private View closePspView;
    private View addPspView;
    private View helpPspView;

    @UiThread
    public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent under source, and the description string
        // names the field and method in that error. A view that is both a field and a click target
        // is found once, cast, kept, then given its listener.
        View view = Utils.findRequiredView(source, R.id.rl_screenshot,
                "field 'screenShotRl' and method 'onClickScreenshot'");
        // castView checks the found view against RelativeLayout and throws with the field
        // description if the layout holds another type.
        target.screenShotRl = Utils.castView(view, R.id.rl_screenshot, "field 'screenShotRl'",
                RelativeLayout.class);
        screenShotView = view;
        this.screenShotView.setOnClickListener(new FunctionScreenshotClickListener(this, target));


        // Views that need no click handler are found and cast in one step, and nothing of them is
        // kept in the binding.
        target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'",
                LinearLayout.class);
        target.btnScreenShot = Utils.findRequiredViewAsType(source, R.id.btn_screenshot, "field 'btnScreenShot'",
                ImageView.class);

        // The local view variable is reused for each clickable lookup; its value is copied into a
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rl_talk, "field 'talkRl' and method 'clickTalk'");
        target.talkRl = Utils.castView(view, R.id.rl_talk, "field 'talkRl'", RelativeLayout.class);
        talkView = view;
        talkView.setOnClickListener(new FunctionTalkClickListener(this, target));


        target.talkRlBg = Utils.findRequiredViewAsType(source, R.id.rl_talk_bg, "field 'talkRlBg'",
                RelativeLayout.class);
        target.btnTalk = Utils.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'",
                ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_msg, "field 'msgRl' and method 'turn2MessageActivity'");
        target.msgRl = Utils.castView(view, R.id.rl_msg, "field 'msgRl'", RelativeLayout.class);
        msgView = view;
        msgView.setOnClickListener(new MessageActivityClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.rl_record, "field 'recordRl' and method 'clickRecord'");
        target.recordRl = Utils.castView(view, R.id.rl_record, "field 'recordRl'", RelativeLayout.class);
        recordView = view;
        recordView.setOnClickListener(new RecordClickListener2(this, target));

        target.recordRlBg = Utils.findRequiredViewAsType(source, R.id.rl_record_bg, "field 'recordRlBg'",
                RelativeLayout.class);
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'",
                ImageView.class);

        target.tvCruise = Utils.findRequiredViewAsType(source, R.id.tv_cruise, "field 'tvCruise'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.favoritePositionMenu,
                "field 'favoritePositionMenu' and method 'onClickFavoritePositionMenu'");
        target.favoritePositionMenu = Utils.castView(view, R.id.favoritePositionMenu,
                "field 'favoritePositionMenu'", RelativeLayout.class);
        favoritePositionView = view;
        favoritePositionView.setOnClickListener(new FunctionFragmentFavoriteClickListener(this, target));


        target.tvPsp = Utils.findRequiredViewAsType(source, R.id.tv_psp, "field 'tvPsp'",
                TextView.class);
        target.btnPsp = Utils.findRequiredViewAsType(source, R.id.btn_psp, "field 'btnPsp'",
                ImageView.class);
        target.tvPspTip1 = Utils.findRequiredViewAsType(source, R.id.psp_tip1, "field 'tvPspTip1'",
                TextView.class);
        target.tvPspTip2 = Utils.findRequiredViewAsType(source, R.id.psp_tip2, "field 'tvPspTip2'",
                TextView.class);
        // The third tip is the only tip text that is also clickable, so it goes through find, cast
        // and listener like the layouts above.
        view = Utils.findRequiredView(source, R.id.psp_tip3, "field 'tvPspTip3' and method 'onClickPspTip3'");
        target.tvPspTip3 = Utils.castView(view, R.id.psp_tip3, "field 'tvPspTip3'", TextView.class);

        pspTip3View = view;
        pspTip3View.setOnClickListener(new FunctionFragmentPspTipClickListener(this, target));

        target.overallLayout = Utils.findRequiredViewAsType(source, R.id.layout_overall, "field 'overallLayout'", LinearLayout.class);
        target.videoScroll = Utils.findRequiredViewAsType(source, R.id.ri_video_scroll, "field 'videoScroll'", ScrollView.class);
        target.pspRecyclerView = Utils.findRequiredViewAsType(source, R.id.psp_recycler_view, "field 'pspRecyclerView'", RecyclerView.class);
        target.directionRl = Utils.findRequiredViewAsType(source, R.id.layout_direction, "field 'directionRl'", RelativeLayout.class);
        target.pspFirstAdd = Utils.findRequiredViewAsType(source, R.id.rl_add_psp, "field 'pspFirstAdd'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_psp_most_tip, "field 'tvPspMostTip' and method 'onClickPspmostTip'");
        target.tvPspMostTip = Utils.castView(view, R.id.tv_psp_most_tip, "field 'tvPspMostTip'", TextView.class);

        pspMostTipView = view;
        pspMostTipView.setOnClickListener(new FunctionFragmentPspMostTipClickListener(this, target));

        target.btnCruise = Utils.findRequiredViewAsType(source, R.id.btn_cruise, "field 'btnCruise'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_history, "field 'historyRl' and method 'onClickHistory'");
        target.historyRl = Utils.castView(view, R.id.rl_history, "field 'historyRl'", RelativeLayout.class);

        historyView = view;
        historyView.setOnClickListener(new FunctionFragmentHistoryClickListener(this, target));


        // These two are stored as plain View, so no type cast or type check is made for them.
        target.rlVideoBottom1 = Utils.findRequiredView(source, R.id.rl_video_bottom_1, "field 'rlVideoBottom1'");
        target.rlVideoBottom3 = Utils.findRequiredView(source, R.id.rl_video_bottom_3, "field 'rlVideoBottom3'");
        target.pspControlRl = Utils.findRequiredViewAsType(source, R.id.special_psp_control_layout, "field 'pspControlRl'", RelativeLayout.class);
        target.rlVideoBottom = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rlVideoBottom'", RelativeLayout.class);
        target.rlFace = Utils.findRequiredViewAsType(source, R.id.rl_face, "field 'rlFace'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.rl_cruise, "field 'cruiseRl' and method 'onClickCruise'");
        target.cruiseRl = Utils.castView(view, R.id.rl_cruise, "field 'cruiseRl'", RelativeLayout.class);

        cruiseView = view;
        cruiseView.setOnClickListener(new CruiseClickListener(this, target));

        target.verticalRockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_vertical_rockerview, "field 'verticalRockerView'", RockerView.class);

        // From here on the views are only click targets: the description names just the fragment
        // method, and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClickPhoto'");
        photoView = view;
        photoView.setOnClickListener(new PhotoClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_close_psp, "method 'onClickClosePsp'");
        closePspView = view;
        closePspView.setOnClickListener(new ClosePspClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.img_psp_add, "method 'onClickFirstAddPsp'");
        addPspView = view;
        addPspView.setOnClickListener(new FirstAddPspClickListener(this, target));


        // The description string is used only in the error message for a missing id, while the
        // call itself goes through PspHelpClickListener.
        view = Utils.findRequiredView(source, R.id.img_psp_help, "method 'onClcikPspHelp'");
        helpPspView = view;
        helpPspView.setOnClickListener(new PspHelpClickListener(this, target));
    }

    /**
     * Subclasses that override unbind must call this implementation so the fragment fields and
     * listeners are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the fragment can still be cleared after the field itself is nulled
        // below.
        FunctionFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that are already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field the constructor assigned, so the fragment no longer holds the
        // layout; fragment code that reads them after unbinding sees null.
        target.screenShotRl = null;
        target.llFunction = null;
        target.btnScreenShot = null;
        target.talkRl = null;
        target.talkRlBg = null;
        target.btnTalk = null;
        target.msgRl = null;
        target.recordRl = null;
        target.recordRlBg = null;
        target.btnRecord = null;
        target.tvCruise = null;
        target.favoritePositionMenu = null;
        target.tvPsp = null;
        target.btnPsp = null;
        target.tvPspTip1 = null;
        target.tvPspTip2 = null;
        target.tvPspTip3 = null;
        target.overallLayout = null;
        target.videoScroll = null;
        target.pspRecyclerView = null;
        target.directionRl = null;
        target.pspFirstAdd = null;
        target.tvPspMostTip = null;
        target.btnCruise = null;
        target.historyRl = null;
        target.rlVideoBottom1 = null;
        target.rlVideoBottom3 = null;
        target.pspControlRl = null;
        target.rlVideoBottom = null;
        target.rlFace = null;
        target.cruiseRl = null;
        target.verticalRockerView = null;

        // The constructor either sets all thirteen clickable views or throws, so none is null on
        // the first unbind. Removing each listener drops the view's hold on this binding and the
        // fragment before the field is cleared.
        screenShotView.setOnClickListener(null);
        screenShotView = null;
        talkView.setOnClickListener(null);
        talkView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        favoritePositionView.setOnClickListener(null);
        favoritePositionView = null;
        pspTip3View.setOnClickListener(null);
        pspTip3View = null;
        pspMostTipView.setOnClickListener(null);
        pspMostTipView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        cruiseView.setOnClickListener(null);
        cruiseView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        closePspView.setOnClickListener(null);
        closePspView = null;
        addPspView.setOnClickListener(null);
        addPspView = null;
        helpPspView.setOnClickListener(null);
        helpPspView = null;
    }
}
