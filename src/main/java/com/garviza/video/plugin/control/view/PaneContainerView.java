/*
 * Builds a panel from an inflated layout that switches between a grid of PSP points and a PTZ area
 * holding a panorama image with a movable cover and a vertical rocker. Callers push data in
 * through the PaneView methods, such as setPspList, setPaneSize and setDeviceOnline, and user
 * actions go back out through the PaneEventCallback given to setEventCallBack. Results that touch
 * views (showMessage, setSubtitle, hideProgress, setHint) post task objects to the main looper so
 * the view work runs on the main thread. Many helper listeners and tasks receive this view itself,
 * so package-private fields such as pspPoints, device, angleMin/angleMax and panoDrawn are
 * reachable from them. showPspDialog must run before setPspList or setVisitPoints, because the
 * adapter they use is created there.
 */
package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.PspAdapter;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.garviza.video.plugin.c314.psp.helper.PlayerHelper;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.PanoLoadingDialog;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaneContainerView extends RelativeLayout implements PaneView {
    static final String TAG = "PaneContainerView";

    private static final int SHOW_DURATION_MS = 1000;
    private static final int HIDE_DURATION_MS = 200;
    //点布控处的提示框隐藏的时间
    private static final int TIP_TIMEOUT_MS = 1000;
    @BindView(R.id.rl_add_psp)
    RelativeLayout pspFirstAdd;
    @BindView(R.id.pano_loading)
    RelativeLayout panoLoading;
    @BindView(R.id.special_psp_layout)
    RelativeLayout mRlPspParent;
    @BindView(R.id.special_ptz_layout)
    RelativeLayout mRlPtzParent;
    @BindView(R.id.btn_left_frag)
    CheckBox btnLeftFrag;
    @BindView(R.id.btn_right_frag)
    CheckBox btnRightFrag;
    @BindView(R.id.cover_overall)
    ImageView coverOverall;
    @BindView(R.id.rl_pane)
    RelativeLayout mRlPane;
    @BindView(R.id.img_change_ptz)
    ImageView imgChangePtz;
    @BindView(R.id.img_change_overall)
    ImageView mChangeOverall;
    @BindView(R.id.tv_nopano_tip)
    TextView mTvNoPanoTip;
    @BindView(R.id.tv_nopano_share_tip)
    TextView tvNoPanoShareTip;
    @BindView(R.id.pane_sliding_menu)
    RelativeLayout mPaneSlidingMenu;
    @BindView(R.id.layout_overall)
    RelativeLayout mRlOverall;
    @BindView(R.id.layout_direction)
    RelativeLayout directionRl;
    @BindView(R.id.overall)
    RoundImageView overall;
    @BindView(R.id.overall_draw)
    ImageView imgOverDraw;
    @BindView(R.id.tv_overall_first_draw)
    TextView tvOverDraw;
    @BindView(R.id.tv_panoLoading)
    TextView tvPanoLoading;
    @BindView(R.id.first_pane_tip_tv)
    TextView tvFirstShowPaneTip;

    @BindView(R.id.btn_close_psp)
    ImageView imgPspCancle;
    @BindView(R.id.btn_psp_done)
    TextView imgPspDone;
    @BindView(R.id.img_psp_add)
    RelativeLayout imgPspAdd;
    @BindView(R.id.psp_recycler_view)
    RecyclerView pspRecyclerView;
    /**
     * Bottom strip that initView makes clickable and gives a LiftUpTouchListener, so touches there
     * go to that listener.
     */
    @BindView(R.id.view_bottom)
    FrameLayout liftUpHotZone;
    @BindView(R.id.ll_psp_most_tip)
    LinearLayout llPspMostTip;

    @BindView(R.id.psp_tip1)
    TextView tvPspTip1;
    @BindView(R.id.psp_tip2)
    TextView tvPspTip2;
    @BindView(R.id.tv_psp_most_tip)
    TextView tvPspMostTip;
    @BindView(R.id.left_frag)
    View left_frag;
    @BindView(R.id.right_frag)
    View rightFrag;

    /**
     * Rocker that setDeviceOnline wires to a DirectionListener; initView grants it control
     * permission.
     */
    @BindView(R.id.direction_control_vertical_rockerview)
    RockerView verticalRockerView;

    /**
     * PTZ相关
     */
    String panoPath;
    PanoLoadingDialog panoShade;
    private long lastTapTime = 0;
    /**
     * Last vertical angle received by setPaneSize.
     */
    private int lastAngleY;
    /**
     * angleMin and angleMax are the horizontal pixel range of the panorama that stands for a full
     * 0–360 degree pan; setPaneSize and ptzAngle2 convert between angle and x position with them,
     * so angleMax must be greater than angleMin.
     */
    int angleMin;
    int angleMax;
    private CommonDialog2 tipDialog;
    /**
     * True once a panorama exists; controlFirstOverDrawShow sets it, and it picks the draw/reset
     * label and the confirm dialog titles.
     */
    boolean panoDrawn = false;
    /**
     * PTZ结束
     */
    /*PSP 相关开始*/
    private PspAdapter pspAdapter;
    long lastActionTime = 0;
    /**
     * The same list instance is handed to PspAdapter, so it is changed in place with clear/addAll
     * and never replaced.
     */
    ArrayList<PspPoint> pspPoints = new ArrayList<>();
    /**
     * Set by onClickFirstAddPsp; setFooterText opens the naming dialog only while this is true.
     */
    boolean pspAddPending;
    /**
     * Seconds since the epoch when an add was started, cast to int.
     */
    int pspId;
    public SetPspDialog pspDialog;
    Device device;
    int lastX;
    int lastY;
    /**
     * When set, setFooterText shows this bitmap instead of loading the image from the path.
     */
    public Bitmap pspBitmap;
    Fragment includedFragment;

    GestureDetector gestureDetector;
    private final GestureDetector.OnGestureListener gestureListener = new PaneFlingListener(this);
    PaneEventCallback eventCallback;

    public PaneContainerView(Context context) {
        this(context, null);
    }

    public PaneContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaneContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PaneContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a root and then added, and ButterKnife.bind must come
        // after addView because the bindings are looked up inside this view.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_special_fragment_pad_container, null));
        ButterKnife.bind(this);
        verticalRockerView.setHasControlPermission(true);

        gestureDetector=new GestureDetector(this.getContext(),gestureListener);

        String partative1 = getResources().getString(R.string.add_psp_most_tip1);
        String partative2 = getResources().getString(R.string.add_psp_most_tip2);

        String partative = getResources().getString(R.string.psp_point);

        // Only the psp_point word is wrapped in a font tag coloured from hm_primary_blue, so just
        // that word is highlighted in the limit tip.
        String pspHtmlPartative = "<font color=\"" + getResources().getColor(R.color.hm_primary_blue) + "\">" + partative + "</font>";

        String pspTipHtml = partative1 + pspHtmlPartative + partative2;
        tvPspMostTip.setText(Html.fromHtml(pspTipHtml));

        liftUpHotZone.setClickable(true);
        liftUpHotZone.setOnTouchListener(new LiftUpTouchListener(this));
        // Without panorama support the row that switches between the two tabs is hidden.
        if (!ProductFeature.get().isSupportPanorama()) {
            findViewById(R.id.rl_frag_change).setVisibility(GONE);
        }
    }

    /**
     * 获取psp点位
     */
    @Override
    public void setPspList(List<Psp_PspInfo> pspInfoList) {
        long startTime=System.currentTimeMillis();
        ArrayList<PspPoint> points = new ArrayList<>();
        for (int i = 0; i < pspInfoList.size(); i++) {
            PspPoint point = new PspPoint();
            point.setPsp_pspInfo(pspInfoList.get(i));
            points.add(point);
        }
        // Sorting uses PspPoint's own ordering, so both the equality check and the grid order
        // follow it.
        Collections.sort(points);
        // Returns early when the sorted incoming points equal the list held now, including any
        // placeholder an earlier call appended.
        if (pspPoints.equals(points)) {
            Log.d(TAG, "equals: return");
            return;
        }
        Log.d(TAG, "equals: addall");
        pspPoints.clear();
        pspPoints.addAll(points);
        boolean isOwner= ProductFeature.get().isOwnerDevice();
        // Owners with 1 to 5 points get a trailing placeholder with an empty name; e.g. 3 points
        // give 4 items, while 0 or 6 or more get none.
        if (pspPoints.size() > 0&&pspPoints.size()<6&& isOwner) {
            PspPoint point=new PspPoint();
            Psp_PspInfo info=new Psp_PspInfo();
            info.setPsp_name("");
            point.setPsp_pspInfo(info);
            pspPoints.add(point);
        }
        // An empty list shows the first-add view instead of the grid and reports event "1007" with
        // status 0 and the elapsed milliseconds.
        if (pspPoints.size() == 0) {
            pspFirstAdd.setVisibility(VISIBLE);
            pspRecyclerView.setVisibility(GONE);
            llPspMostTip.setVisibility(GONE);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007", 0, System.currentTimeMillis() - startTime, "0");
        } else {
            pspFirstAdd.setVisibility(GONE);
            pspRecyclerView.setVisibility(VISIBLE);
            if (isOwner) {
                llPspMostTip.setVisibility(VISIBLE);
            }
            // The detail string carries the item count, placeholder included; 3 owner points
            // report "1 4".
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007", 1, System.currentTimeMillis() - startTime, "1 " + pspPoints.size());
        }
        Log.d(TAG, "onGetPspPoint: notifyDataSetChanged");
        // Throws if pspAdapter is still null, so showPspDialog must have run.
        pspAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEventCallBack(PaneEventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void setIncludeFragment(Fragment fragment) {
        this.includedFragment = fragment;
    }

    final void hidePanoLoading() {
        panoLoading.setVisibility(GONE);
        coverOverall.setVisibility(VISIBLE);
    }


    @Override
    public void setItemText(String path, int progress) {
        LogUtil.s(TAG, "onPanoramaProgress(), path = " + path + ",progress" + progress);
    }


    @Override
    public void setDateText(String text) {
        // The text is ignored; only the milliseconds since the application's last sync time are
        // reported.
        long panoTime = System.currentTimeMillis() - VelravikApplication.getInstance().getLastSyncTime();
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007", 1, panoTime, "-60001");
    }

    @Override
    public void showMessage(final String path) {
        new Handler(Looper.getMainLooper()).post(new PanoramaSuccessTask(this, path));
    }

    private void setBtnEnable(boolean enable) {
    }

    @Override
    public void setSubtitle(String subtitle) {
        new Handler(Looper.getMainLooper()).post(new PanoramaFailureTask(this, subtitle));
    }

    @Override
    public void hideProgress() {
        LogUtil.d(TAG, "onPanoramaTransmitFinish()");
       new Handler(Looper.getMainLooper()).post(new PanoCompoundTask(this));
    }

    @Override
    public void setHint(String text) {
        new Handler(Looper.getMainLooper()).post(new PanoramaPathTask(this, text));
    }

    @Override
    public void setFooterText(String text) {
        // Without a pending add nothing happens; pspAddPending is not reset here.
        if (pspAddPending) {
            LogUtil.s("Often watch position", "Click the screenshot isSetPsp is true");
            // The new point reuses the id chosen in onClickFirstAddPsp and is marked as set;
            // PspNameListener gets it along with the image path.
            Psp_PspInfo pspInfo = new Psp_PspInfo();
            pspInfo.setPsp_id(pspId);
            pspInfo.setIs_set(true);
            pspDialog = SetPspDialog.create(getContext()).setListener(new PspNameListener(this,pspInfo,text));
            pspDialog.show();
            // The image is set after show(), preferring a bitmap handed in through setPspBitMap
            // over loading from the path.
            if (null != pspBitmap) {
                pspDialog.setImage(pspBitmap);
            } else {
                pspDialog.loadImage(text);
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void clearPanes() {

    }


    @Override
    public void showPaneContent() {
        showPtzView();
    }

    /**
     * Right-tab state: panorama strip visible, direction area hidden.
     */
    private void showPtzView() {
        mRlPspParent.setVisibility(View.GONE);
        mRlPtzParent.setVisibility(View.VISIBLE);
        directionRl.setVisibility(View.GONE);
        mRlOverall.setVisibility(View.VISIBLE);
        left_frag.setVisibility(INVISIBLE);
        btnLeftFrag.setChecked(false);
        rightFrag.setVisibility(VISIBLE);
        btnRightFrag.setChecked(true);
        // Posted so PanoBoundsTask runs after overall has been laid out and has a size.
        overall.post(new PanoBoundsTask(this));
    }

    @Override
    public void hidePanes() {
        ToastUtil.show(BaseApplication.appContext, R.string.not_turn);
    }


    @Override
    public void onPaneHidden() {

    }

    @Override
    public void onPaneShown() {
        if (pspAdapter != null) {
            pspAdapter.cancelSelect();
        }
    }


    @Override
    public void showPspDialog(Context context, PlayerHelper playerHelper, Device device) {
        this.device = device;

        setupPspList(context, playerHelper, device);
        //云台巡航提示

        String partative1 = context.getString(R.string.special_add_psp_tip);

        String partative2 = context.getString(R.string.special_add_psp_tip2);

        String partative = context.getString(R.string.psp_point);

        // The psp_point word and the timing cruise words are coloured with fixed hex colours
        // inside the two tips.
        String pspHtmlPartative = "<font color=\"#0A59F7\">" + partative + "</font>";

        String pspTipHtml = partative1 + pspHtmlPartative;

        String clickHtmlPartative =  context.getString(R.string.timing_cruise);

        String clickHtml = "<font color=\"#0A59F7\">" + clickHtmlPartative + "</font>";


        String nameTipHtml = partative2 + clickHtml;

        String nameTipStr  =  context.getString(R.string.special_add_psp_tip3);

        tvPspTip1.setText(Html.fromHtml(pspTipHtml));
        tvPspTip2.setText(Html.fromHtml(nameTipHtml+nameTipStr));

        // Share devices lose the add button and see a single larger no-PSP message instead of both
        // tips.
        if (ProductFeature.get().isShareDevice()) {
            imgPspAdd.setVisibility(GONE);
            tvPspTip1.setText(R.string.tv_no_psp);
            tvPspTip1.setTextSize(16);
            tvPspTip2.setVisibility(GONE);
        }
    }

    private void setupPspList(Context context, PlayerHelper playerHelper, Device device) {
        // Editing is enabled only when a device is present and it is not a share device.
        pspAdapter = new PspAdapter(context, pspPoints, !(device == null || ProductFeature.get().isShareDevice()));
        pspAdapter.setListener(new PspSelectListener(this,playerHelper,device));
        // Three columns per row.
        pspRecyclerView.setLayoutManager(new NonScrollGridLayoutManager(this,context, 3));
        pspRecyclerView.setAdapter(pspAdapter);
    }

    @Override
    public void showProgress() {

    }

    void controlFirstOverDrawShow(boolean isShow) {
        // isShow = false 已经绘制
        LogUtil.d(TAG, "controlFirstOverDrawShow: isshow =" + isShow + ";path =" + panoPath);
        // isShow true means no panorama yet; e.g. isShow false gives panoDrawn true, hides the
        // no-panorama tip, shows the cover and labels the button reset_panorama.
        panoDrawn = !isShow;
        if (ProductFeature.get().isOwnerDevice()) {
            tvOverDraw.setVisibility(VISIBLE);
        } else {
            tvOverDraw.setVisibility(GONE);
        }
        mTvNoPanoTip.setVisibility(isShow ? VISIBLE : GONE);
        tvNoPanoShareTip.setVisibility(GONE);
        // Each call posts a new OverallLayoutUpdater and replaces overall's touch listener.
        setupOverallTouch();
        coverOverall.setVisibility(isShow ? View.GONE : VISIBLE);
        tvOverDraw.setText(panoDrawn ? R.string.reset_panorama : R.string.draw_new_panorama);
    }

    /**
     * 只负责进行截图视角的实时绘制
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupOverallTouch() {
        overall.post(new OverallLayoutUpdater(this));
        overall.setOnTouchListener(new PanoTouchListener(this));
    }

    final void ptzAngle2(int angleX, int angleY) {
        LogUtil.d(TAG, "ptzAngle()");
        // Maps an x position onto 0–360; e.g. angleMin 100, angleMax 460, angleX 190 gives (90 ×
        // 360 / 360) = 90. eventCallback must already be set.
        int ptzAngle = (int) ((angleX - angleMin) * 360f / (angleMax - angleMin));
        eventCallback.onPlaybackRequest(device, ptzAngle, angleY);
    }

    @OnClick(R.id.rl_add_psp)
    void onClickFirstAddPsp() {
        if (!ProductFeature.get().isOwnerDevice()) {
            return;
        }
        pspAddPending = true;
        // The seconds-based id is passed to onTitleChanged as a string.
        pspId = (int) (System.currentTimeMillis() / 1000);
        if (eventCallback != null) {
            eventCallback.onTitleChanged(pspId + "");
        }
        LogUtil.s("Often watch position", "onClickFirstAddPsp");
    }

    @OnClick(R.id.txt_psp_help)
    void onClcikPspHelp() {
        ActionDialog.create(getContext()).setCancelable(false).
                setIcon(R.drawable.psp_guide_tip).
                setPositiveText(R.string.know).
                setMessage(R.string.psp_guide_detail).setTitle(R.string.psp_guide).setListener(new PspHelpDialogListener(this)).show();

    }

    @OnClick(R.id.psp_tip1)
    void onClickPspTip1() {
        if (!ProductFeature.get().isOwnerDevice()) {
            return;
        }
        ActionDialog.create(getContext()).setCancelable(false).
                setIcon(R.drawable.psp_guide_tip).
                setPositiveText(R.string.know).
                setMessage(R.string.psp_guide_detail).setTitle(R.string.psp_guide).setListener(new PspTipDialogListener(this)).show();
    }

    @OnClick(R.id.psp_tip2)
    void onClickPspTip2() {
        ActionDialog.create(getContext()).setCancelable(false).
                setIcon(R.drawable.cruise_guide_tip).
                setPositiveText(R.string.know).
                setMessage(R.string.cruise_guide_detail).setTitle(R.string.curise_guide).setListener(new PaneDismissListener(this)).show();
    }

    @OnClick(R.id.btn_left_frag)
    void onClickLeftFrag() {
        directionRl.setVisibility(View.VISIBLE);
        mRlOverall.setVisibility(View.GONE);
        left_frag.setVisibility(VISIBLE);
        btnLeftFrag.setChecked(true);
        rightFrag.setVisibility(INVISIBLE);
        btnRightFrag.setChecked(false);
    }

    @OnClick(R.id.btn_right_frag)
    void onClickRightFrag() {
        showPtzView();
    }

    @OnClick(R.id.tv_overall_first_draw)
    void onClickOverFirstDraw() {
        // device must already be set by showPspDialog or setDeviceOnline; offline devices get a
        // toast and no dialog.
        if (this.device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.dev_offline_tip);
            return;
        }
        tipDialog = CommonDialog2.create(getContext()).setListener(new PanoStartListener(this));
        // The title says cover or first draw depending on panoDrawn; PanoStartListener handles the
        // answer.
        tipDialog.setTitleText(panoDrawn ? R.string.cover_pano_img : R.string.first_draw_pano_img);
        tipDialog.show();
    }

    /**
     * 进行均景视角截图
     */
    @OnClick(R.id.overall_draw)
    public void onClickOverallDraw() {
        if (this.device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.dev_offline_tip);
            return;
        }
        // Same checks and titles as onClickOverFirstDraw, but PanoConfirmListener handles the
        // answer.
        tipDialog = CommonDialog2.create(getContext()).setListener(new PanoConfirmListener(this));
        tipDialog.setTitleText(panoDrawn ? R.string.cover_pano_img : R.string.first_draw_pano_img);
        tipDialog.show();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change such as rotation, any open edit popup of the adapter is
        // dismissed.
        if (pspAdapter != null) {
            Log.d(TAG, "onConfigurationChanged, pspRecyclerAdapter try dismiss window");
            pspAdapter.dismissEditPopupWindow();
        }
    }

    @Override
    public void scrollToTop() {
        // Re-applies the current tab: a visible right tab restores the panorama view, otherwise
        // disablePanes selects the left tab.
        if( rightFrag.getVisibility() ==  View.VISIBLE ){
            showPaneContent();
        }else{
            disablePanes();
        }
    }

    @Override
    public void refresh() {

    }

    public void setPspBitMap(Bitmap bitMap) {
        pspBitmap = bitMap;
    }


    final void showPanoLoading() {
        setBtnEnable(false);
        panoLoading.setVisibility(View.VISIBLE);
        coverOverall.setVisibility(View.GONE);
        panoShade = PanoLoadingDialog.create(getContext());
        panoShade.setCanceledOnTouchOutside(false);
        panoShade.show();
    }


    @Override
    public void setFeatureVisibility(boolean isSupportPanoLens, boolean showDoublePano, boolean showBannerWarning) {
        // A per-account flag keyed by account name plus "psptip3" goes from 0 to 1 the first time
        // this runs.
        if (PreferenceStore.getInstance(VelravikApplication.getInstance()).getInt2(UserCache.getCache().getUser().getAccountName() + "psptip3",0) == 0) {
            PreferenceStore.getInstance(VelravikApplication.getInstance()).putInt2(UserCache.getCache().getUser().getAccountName() + "psptip3",1);
        }

        // Channel 1 is requested only without a banner warning and when the lens lacks panorama
        // support or double panorama is shown; e.g. supported lens, no double panorama gives no
        // call.
        if (!showBannerWarning && (!isSupportPanoLens || showDoublePano)) {
            eventCallback.onChannelSelected(device, 1);
        }
    }

    @Override
    public void setBtnEnable(PlayerMode.DeviceOnlineState deviceOnlineState) {

    }

    @Override
    public void setDeviceId(String deviceId) {

    }

    public void hidePane() {
        hideViewAnimated(this);
    }

    public void showContainer() {
        setVisibility(View.VISIBLE);
        int targetDy;
        int offset;
        // Portrait: height minus a 4:3 area across the width minus a 55 dp offset; e.g. 2340 tall
        // and 1080 wide gives 2340 − 810 − offset. Landscape swaps the two sides.
        if (ViewUtils.getScreenHeight(getContext()) > ViewUtils.getScreenWidth(getContext())) {
            offset = ViewUtils.dpToPx(55);
            targetDy =ViewUtils.getScreenHeight(getContext()) -  (ViewUtils.getScreenWidth(getContext()) * 3 / 4) - offset;
        } else {
            offset =  ViewUtils.dpToPx(55);
            targetDy =  ViewUtils.getScreenWidth(getContext()) - (ViewUtils.getScreenHeight(getContext()) * 3 / 4) - offset;
        }
        LogUtil.d(TAG, "showContainer, endPx=" + targetDy);
        // Grows the height from 0; isShow true makes the end of the animation show the close tip.
        createDropAnimator(PaneContainerView.this,0,targetDy,true).start();
    }

    @Override
    public void disablePanes() {
        mRlPspParent.setVisibility(View.GONE);
        mRlPtzParent.setVisibility(View.VISIBLE);

        // Left-tab state with the PTZ layout shown, matching onClickLeftFrag for the tab buttons.
        left_frag.setVisibility(VISIBLE);
        btnLeftFrag.setChecked(true);
        rightFrag.setVisibility(INVISIBLE);
        btnRightFrag.setChecked(false);
    }

    @Override
    public void enablePanes() {
        mRlPspParent.setVisibility(View.VISIBLE);
        mRlPtzParent.setVisibility(View.GONE);
    }

    @Override
    public void setPtzDirection(PTZ direction) {
        if (pspAdapter != null) {
            pspAdapter.cancelSelect();
        }
    }

    @Override
    public void setVisitPoints(List<VisitPoint> visitPointList) {
        // Throws if showPspDialog has not created the adapter yet.
        pspAdapter.setVisitPoints(visitPointList);
        pspAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPaneTitle(int index, String path) {
        for (int i = 0; i < pspPoints.size(); i++) {
            // Every point whose id equals index gets the path; notifyDataSetChanged is not called
            // here.
            if (pspPoints.get(i).getPsp_pspInfo().getPsp_id() ==index) {
                pspPoints.get(i).setImgUrl(path);
            }
        }
    }

    @Override
    public void setPaneSize(int angleX, int angleY) {
        LogUtil.d(TAG, "onDirection() angle_x=" + angleX + ",angle_y=" + angleY);
        // Maps an angle onto x and clamps the cover inside [angleMin, angleMax − cover width];
        // e.g. min 100, max 460, width 60: angle 90 gives 190, angle 350 gives 450 and is clamped
        // to 400, and angle 0 gives 100.
        int size = angleMin + (int) ((float) (angleMax - angleMin) * angleX / 360f);
        if (size > angleMin) {
            if (size <= angleMax - coverOverall.getWidth()) {
                coverOverall.setX(size);
            } else {
                coverOverall.setX(angleMax - coverOverall.getWidth());
            }
        } else {
            coverOverall.setX(angleMin);
        }
        lastAngleY = angleY;
    }

    @Override
    public void setDeviceOnline(boolean single, Device device) {
        this.device = device;
        // The rocker reports state changes in four directions rotated by 45 degrees;
        // DirectionListener also gets the device and the single flag.
        verticalRockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        verticalRockerView.setDirectionListener(
                RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45,
                new DirectionListener(this,device,single));
    }


    @Override
    public void setPtzState(PTZ newPtz) {
        ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
    }

    final void showPaneCloseTip() {
        // A null device counts as already shown; otherwise the flag is kept per formatted device
        // id, so the tip appears once per device.
        boolean alreadyExist = device == null || LocalFileUtil.readBoolean("PANE_CLOSE_TIP_SHOWED_" + DeviceIdUtil.format(device.getDeviceId()), false);
        if (!alreadyExist) {
            tvFirstShowPaneTip.setVisibility(VISIBLE);
            LocalFileUtil.saveBoolean("PANE_CLOSE_TIP_SHOWED_" + DeviceIdUtil.format(device.getDeviceId()), true);
            // Hidden again by PaneTipHideTask after 3 × 1000 = 3000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new PaneTipHideTask(this), TIP_TIMEOUT_MS * 3);
        }
    }

    private void hideViewAnimated(final View view) {
        // Shrinks from the current height to 0; HideOnAnimationEndListener runs when it ends.
        ValueAnimator animator = createDropAnimator(view, view.getHeight(), 0, false);
        animator.addListener(new HideOnAnimationEndListener(this,view));
        animator.start();
    }

    private ValueAnimator createDropAnimator(View view, int start, int end, boolean isShow) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // The update listener writes each value into the view's layout height; the second listener
        // decides what happens at the end.
        animator.addUpdateListener(new ViewHeightUpdater(this,view));
        animator.addListener(new PaneDropAnimatorListener(this, isShow));
        return animator;
    }

    public void cancelPanoShade() {
        if (panoShade != null) {
            // Dismiss can throw IllegalArgumentException when the dialog's window is already gone;
            // it is caught and saved to the log.
            try {
                panoShade.dismiss();
            } catch (IllegalArgumentException e) {
                Log.save(TAG, "cancelPanoShade, IllegalArgumentException e=" + e.getMessage());
            }
        }
        setBtnEnable(true);
    }
}
