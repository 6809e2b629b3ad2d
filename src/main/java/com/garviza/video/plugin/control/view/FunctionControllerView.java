/*
 * Custom layout holding the video control buttons: a two-page swipeable menu with a dot indicator,
 * plus fixed panels for screenshot, record and download. The constructors inflate the root layout
 * and then initMenuViews builds both menu pages, so every widget field is set before any setter
 * runs. Clicks arrive in onClick and become calls on the FunctionControllerListener given to
 * setEventCallBack, while the host pushes state back through the setters. Download visibility and
 * enablement depend on shared state: ipcCurrentItem, supportDown, openCloud and haveFreeCloud
 * here, mirrored into the DownloadIconStatus singleton.
 */
package com.garviza.video.plugin.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.garviza.video.plugin.c314.pager.adapter.ControllerPagerAdapter;
import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;
import com.garviza.video.plugin.c314.setting.widget.CircleProgress;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.activity.ForbidScrollViewPager;
import com.fenravio.libijkplayer.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制按钮View
 */

public class FunctionControllerView extends RelativeLayout implements FunctionView, View.OnClickListener, ThrottledClickListener.ClickCallback {
    private static final String logTag = FunctionControllerView.class.getSimpleName();
    RelativeLayout center0Panel;
    RelativeLayout center1Panel;
    RelativeLayout downloadPanel;
    ImageView cancelDownloadIcon;
    ImageView downloadMessageImage;
    CircleProgress downloadProgress;

    ForbidScrollViewPager viewPager;
    ImageView ptzIcon;
    RelativeLayout screenshotItem;
    ImageView screenshotIcon;
    TextView screenshotText;
    DotView dotView;
    public RelativeLayout talkItem;
    TextView talkText;
    RelativeLayout recordItem;
    TextView recordText;
    RelativeLayout ptzItem;
    TextView ptzText;
    RelativeLayout multiScreenItem;
    ImageView multiScreenIcon;
    TextView multiScreenText;

    RelativeLayout pspItem;
    TextView pspText;
    RelativeLayout dormancyItem;
    ImageView dormancyIcon;
    TextView dormancyText;

    RelativeLayout screenshotPanel;
    RelativeLayout recordPanel;

    ImageView talkIcon;
    ImageView recordMenuIcon;
    ImageView recordIcon;

    private ControllerPagerAdapter pagerAdapter;
    private List<View> pageViews;

    FunctionControllerListener mListener;
    String deviceId;

    ImageView pspIcon;

    DeviceOnlineState deviceStatus;

    public ServiceRecordType recordType;
    private final DownloadIconStatus downloadManager = DownloadIconStatus.getInstance();
    /**
     * Kept in a field so setItemSelected can detach it and then attach the same instance again.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Set only by onIpcItemChanged. Values 0 and 1 select the download rules in setDownloadEnabled
     * and onIpcItemChanged, and any other value makes setDownloadEnabled force the download
     * controls enabled.
     */
    private int ipcCurrentItem = 0;


    public FunctionControllerView(Context context) {
        this(context, null);
    }

    public FunctionControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FunctionControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initViews runs here, so all view fields are filled before the constructor returns.
        initViews(context);
    }

    /**
     * Called from initViews after the root lookups, because it binds click listeners to
     * screenshotPanel, recordPanel, downloadPanel and downloadMessageImage, which come from the
     * root layout.
     */
    private void initMenuViews(Context context) {
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Two dots, matching the two pages added to pageViews below.
        dotView.setNum(2);

        View menu1 = LayoutInflater.from(context).inflate(R.layout.layout_special_fragment_center_menu_1, null);
        View menu2 = LayoutInflater.from(context).inflate(R.layout.layout_special_fragment_center_menu_2, null);

        screenshotItem = menu1.findViewById(R.id.rl_screenshot);
        screenshotIcon = menu1.findViewById(R.id.btn_screenshot);
        screenshotText = menu1.findViewById(R.id.tv_screenshot);

        talkItem = menu1.findViewById(R.id.rl_talk);
        talkText = menu1.findViewById(R.id.tv_talk);

        recordItem = menu1.findViewById(R.id.rl_record);
        recordText = menu1.findViewById(R.id.tv_record);

        ptzItem = menu1.findViewById(R.id.rl_yaokong);
        ptzText = menu1.findViewById(R.id.tv_ptz);

        multiScreenItem = menu2.findViewById(R.id.rl_mult_screen);
        multiScreenIcon = menu2.findViewById(R.id.btn_multi_screen);
        multiScreenText = menu2.findViewById(R.id.tv_multi_screen);

        pspItem = menu2.findViewById(R.id.rl_psp_point);
        pspText = menu2.findViewById(R.id.tv_psp);

        dormancyItem = menu2.findViewById(R.id.rl_dormancy);
        dormancyIcon = menu2.findViewById(R.id.btn_dormancy);
        dormancyText = menu2.findViewById(R.id.tv_dormancy);

        customerServiceItem = menu2.findViewById(R.id.rl_customer_service);
        // The customer service entry is shown only when the product has a non-empty FAQ URL, and
        // then it gets this view directly as its listener rather than a ThrottledClickListener. A
        // hidden entry gets no listener.
        if (TextUtils.isEmpty(ProductFeature.get().getUrlFaq())) {
            customerServiceItem.setVisibility(View.GONE);
        } else {
            customerServiceItem.setVisibility(View.VISIBLE);
            customerServiceItem.setOnClickListener(this);
        }

        // Each item gets its own ThrottledClickListener, built with this view as its callback.
        screenshotItem.setOnClickListener(new ThrottledClickListener(this));
        talkItem.setOnClickListener(new ThrottledClickListener(this));
        recordItem.setOnClickListener(new ThrottledClickListener(this));
        ptzItem.setOnClickListener(new ThrottledClickListener(this));
        // Without the clickable flag the multi-screen item gets no click listener at all. Hiding
        // the item is a separate flag, checked in initViews.
        if (VelravikApplication.isMultiScreenClickable()) {
            multiScreenItem.setOnClickListener(new ThrottledClickListener(this));
        }
        pspItem.setOnClickListener(new ThrottledClickListener(this));
        dormancyItem.setOnClickListener(new ThrottledClickListener(this));

        screenshotPanel.setOnClickListener(new ThrottledClickListener(this));
        recordPanel.setOnClickListener(new ThrottledClickListener(this));
        downloadPanel.setOnClickListener(new ThrottledClickListener(this));

        downloadMessageImage.setOnClickListener(new ThrottledClickListener(this));

        talkIcon = menu1.findViewById(R.id.iv_talk);
        recordMenuIcon = menu1.findViewById(R.id.iv_record);
        ptzIcon = menu1.findViewById(R.id.iv_yaokong);

        pspIcon = menu2.findViewById(R.id.iv_psp);

        pageViews = new ArrayList<>();
        pageViews.add(menu1);
        pageViews.add(menu2);

        // List order is pager order: menu1 is page 0 and menu2 is page 1.
        pagerAdapter = new ControllerPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initViews(Context context) {
        // Inflated with a null parent and then added, so layout params declared on the XML root
        // are not applied to it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_special_fragment_center_control, null);

        this.addView(root);
        cancelDownloadIcon = root.findViewById(R.id.cancel_download);
        cancelDownloadIcon.setOnClickListener(this);
        viewPager = root.findViewById(R.id.view_pager);

        downloadMessageImage = root.findViewById(R.id.download_message_image);
        dotView = root.findViewById(R.id.dot_view);

        center0Panel = root.findViewById(R.id.rl_center_0);
        center1Panel = root.findViewById(R.id.rl_center_1);

        screenshotPanel = root.findViewById(R.id.rl_screenshot_);
        recordPanel = root.findViewById(R.id.rl_record_);
        downloadPanel = root.findViewById(R.id.rl_download_);

        recordIcon = root.findViewById(R.id.iv_record_);

        screenshotPanelIcon = root.findViewById(R.id.btn_screenshot_);

        downloadProgress = root.findViewById(R.id.message_down_view);

        // The download area starts idle, with the progress ring and cancel icon hidden until
        // showDownloadProgress.
        downloadProgress.setVisibility(GONE);

        cancelDownloadIcon.setVisibility(GONE);

        // Must run after the root lookups above and before the multi-screen check below, which
        // reads multiScreenItem assigned inside it.
        initMenuViews(context);

        //不支持多屏的版本隐藏多屏入口
        if (VelravikApplication.isMultiScreenHidden()) {
            multiScreenItem.setVisibility(GONE);
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Switches the two center panels: 0 shows center0Panel, 1 shows center1Panel, and any other
     * value hides both. Only for 0 is openCloud refreshed from the cached cloud record of deviceId
     * (false when none is cached) and copied into DownloadIconStatus.
     */
    @Override
    public void setPageIndex(int position) {

        if (position == 0) {

            //这里只是展示，所以使用本地保存的云存储信息
            CloudInfo cloudInfo = VelravikApplication.getInstance().getCloudItem(deviceId);
            if (cloudInfo != null) {
                openCloud = cloudInfo.isOpened();
            } else {
                openCloud = false;
            }
            DownloadIconStatus.getInstance().setOpenCloud(openCloud);
        }

        center0Panel.setVisibility(position == 0 ? VISIBLE : GONE);
        center1Panel.setVisibility(position == 1 ? VISIBLE : GONE);

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    /**
     * Keeps the menu record icon, its label colour and the panel record icon in step, with primary
     * blue for selected.
     */
    @Override
    public void setRecordSelected(boolean selected) {
        recordMenuIcon.setSelected(selected);
        if (selected) {
            recordText.setTextColor(getResources().getColor(R.color.hm_primary_blue));
        } else {
            recordText.setTextColor(getResources().getColor(R.color.hm_main_text_second_color));
        }
        recordIcon.setSelected(selected);
    }

    @Override
    public void setDownSelected(boolean selected) {
        downloadMessageImage.setSelected(selected);
    }

    /**
     * Selection also drives viewPager's scroll flag, false while selected and true otherwise, the
     * same pairing setEnabledState uses for the ptz item.
     */
    @Override
    public void setPspSelected(boolean selected) {
        pspIcon.setSelected(selected);
        if (selected) {
            pspText.setTextColor(getResources().getColor(R.color.hm_primary_blue));
            viewPager.setCanScroll(false);
        } else {
            pspText.setTextColor(getResources().getColor(R.color.hm_main_text_second_color));
            viewPager.setCanScroll(true);
        }
    }

    @Override
    public void setSleepSelected(boolean selected) {}

    /**
     * Disabling blocks clicks on recordPanel and dims only its icon to half opacity, while the
     * panel itself keeps full alpha.
     */
    @Override
    public void setCloudSdRecordBtnEnable(boolean enable) {

        recordPanel.setEnabled(enable);
        if (enable) {
            recordIcon.setAlpha(1.0f);
        } else {
            recordIcon.setAlpha(0.5f);
        }
    }

    /**
     * With needStart true, the download image always flips selection and onFullScreenClicked is
     * called. With false, it acts only when the image is selected, deselecting it and notifying,
     * so an unselected image stays untouched. onClick reaches here only after confirming mListener
     * is set.
     */
    public void toggleDownloadSelected(boolean needStart) {

        if (needStart) {
            downloadMessageImage.setSelected(!downloadMessageImage.isSelected());
            mListener.onFullScreenClicked();
        } else {
            if (downloadMessageImage.isSelected()) {
                downloadMessageImage.setSelected(!downloadMessageImage.isSelected());
                mListener.onFullScreenClicked();
            }
        }
    }

    /**
     * Deselects without notifying the listener, unlike toggleDownloadSelected(false).
     */
    public void clearDownloadSelected() {
        if (downloadMessageImage.isSelected()) {
            downloadMessageImage.setSelected(false);
        }
    }

    /**
     * Consulted only when ipcCurrentItem is 1, by setDownloadEnabled and onIpcItemChanged.
     */
    private boolean supportDown;

    public void setSupportDown(boolean supportDown) {
        this.supportDown = supportDown;
    }

    public boolean isSupportDown() {
        return supportDown;
    }

    /**
     * Same visuals as showDownloadIcon, but the download panel's click listener is left as it is.
     */
    public void resetDownloadView() {
        cancelDownloadIcon.setVisibility(GONE);
        downloadMessageImage.setVisibility(VISIBLE);

        downloadMessageImage.setSelected(false);
        downloadProgress.setVisibility(GONE);
        downloadProgress.setCurrentProgress(0);
    }


    public void deselectDownload() {
        downloadMessageImage.setSelected(false);
    }

    public int getIpcCurrentItem() {
        return ipcCurrentItem;
    }

    /**
     * Written by setPageIndex(0) from cached cloud info and read by onIpcItemChanged to decide
     * page 0 download visibility.
     */
    public boolean openCloud;

    /**
     * Swaps the download image for the progress ring, starting at 0, plus the cancel icon.
     */
    public void showDownloadProgress() {

        downloadProgress.setCurrentProgress(0);
        downloadProgress.setVisibility(VISIBLE);
        cancelDownloadIcon.setVisibility(VISIBLE);
        downloadMessageImage.setVisibility(GONE);
        downloadMessageImage.setSelected(false);
    }


    public void showDownloadIcon() {

        downloadProgress.setVisibility(GONE);
        downloadProgress.setCurrentProgress(0);
        cancelDownloadIcon.setVisibility(GONE);
        downloadMessageImage.setSelected(false);
        downloadMessageImage.setVisibility(VISIBLE);
        // Replaces the ThrottledClickListener set in initMenuViews with this view, so later panel
        // clicks go straight to onClick.
        downloadPanel.setOnClickListener(this);
    }

    /**
     * Posts a ProgressRunnable carrying this view and the value to the ring's queue, so it runs
     * later on the UI thread. setDownProgressForCloud instead sets the value immediately on the
     * calling thread.
     */
    public void setDownProgress(int progress) {
        downloadProgress.post(new ProgressRunnable(this, progress));
    }

    public void setDownProgressForCloud(int progress) {
        downloadProgress.setCurrentProgress(progress);
    }

    ImageView screenshotPanelIcon;
    RelativeLayout customerServiceItem;

    /**
     * Routes clicks by view id to the listener. With no listener set, every click, including
     * cancel, is logged and dropped. The download image and the download panel share one branch,
     * which calls toggleDownloadSelected(true).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Log.d(logTag, "onClick, id=" + id);
        if (mListener == null) {
            Log.e(logTag, "onClick, callback is null");
            return;
        }

        if (id == R.id.rl_screenshot) {
            mListener.clickScreenshot();
        } else if (id == R.id.rl_talk) {
            mListener.clickTalk();
        } else if (id == R.id.rl_record) {
            mListener.clickRecord();
        } else if (id == R.id.rl_yaokong) {
            mListener.clickPtz();
        } else if (id == R.id.rl_mult_screen) {
            mListener.clickMultiScreen();
        } else if (id == R.id.rl_psp_point) {
            mListener.clickPsp();
        } else if (id == R.id.rl_dormancy) {
            mListener.clickDormancy();
        }
        else if (id == R.id.rl_screenshot_) {
            mListener.clickScreenshotPanel();
        } else if (id == R.id.rl_record_) {
            mListener.clickRecordPanel();
        } else if (id == R.id.rl_customer_service) {
            mListener.clickCustomerService();
        } else if (id == R.id.download_message_image || id == R.id.rl_download_) {

            toggleDownloadSelected(true);

        } else if (id == R.id.cancel_download) {
            // The listener is told first, then the idle download icon is restored and the panel
            // click is rebound to this view.
            mListener.cancelDownload(true);
            showDownloadIcon();
        }
    }

    /**
     * Combined with openCloud in onIpcItemChanged: either one lets page 0 show the download panel.
     */
    public boolean haveFreeCloud = false;// NOSONAR

    /**
     * The enable work is posted to screenshotItem's queue as a ControlEnableRunnable, so it runs
     * after this call returns rather than inside it.
     */
    private void setItemEnabled(boolean enabled) {
        Log.d(logTag, "setItemEnabled =" + enabled);
        Log.w(logTag, "isSupportDown =" + supportDown + ",ipcCurrentItem=" + ipcCurrentItem + ",isOpenCloud=" + openCloud + ",isHaveFreeCloud=" + haveFreeCloud);

        screenshotItem.post(new ControlEnableRunnable(this, enabled));


    }

    /**
     * Asks the DownloadIconStatus singleton whether download is allowed and applies the answer to
     * the current page.
     */
    public void refreshDownloadEnabled() {

        setDownloadEnabled(DownloadIconStatus.getInstance().checkDownEnable());
    }

    /**
     * Rules per page: 0 uses enabled as given, 1 also needs supportDown, and any other page forces
     * both views enabled. Example: on page 1 with enabled true and supportDown false, both views
     * end up disabled at alpha 0.5.
     */
    public void setDownloadEnabled(boolean enabled) {
        Log.d(logTag, "setDownloadEnabled,enabled = " + enabled);

        if (ipcCurrentItem == 0) {
            setViewEnabled(enabled, downloadMessageImage);
            setViewEnabled(enabled, downloadPanel);
        } else if (ipcCurrentItem == 1) {
            setViewEnabled(enabled && supportDown, downloadMessageImage);
            setViewEnabled(enabled && supportDown, downloadPanel);
        } else {
            setViewEnabled(true, downloadMessageImage);
            setViewEnabled(true, downloadPanel);
        }

    }


    /**
     * Order matters here. The page type reaches DownloadIconStatus before refreshDownloadEnabled
     * reads checkDownEnable, and setDownIconVisiable runs last, so its enabled and alpha values
     * are the ones left on the panel. Positions other than 0 and 1 skip the visibility step.
     */
    public void onIpcItemChanged(int position) {
        this.ipcCurrentItem = position;
        Log.d(logTag, "I = " + position);
        DownloadIconStatus.getInstance().setPageType(position);

        refreshDownloadEnabled();

        if (position == 0) {
            // Page 0 shows the panel when cloud is open or a free cloud exists, and the product
            // does not disable cloud download. Example: openCloud false, haveFreeCloud true and
            // download not disabled give true.
            boolean enable = (openCloud || haveFreeCloud) && !ProductFeature.get().isUnSupportCloudDownload();

            setDownIconVisiable(enable);
        } else if (position == 1) {
            setDownIconVisiable(supportDown);
        }
    }



    /**
     * Visible goes with enabled and full alpha, hidden with disabled and half alpha. The alpha of
     * downloadMessageImage is not changed here.
     */
    public void setDownIconVisiable(boolean enable) {
        Log.d(logTag, "setDownIconVisiable,enable = " + enable);
        if (downloadPanel != null) {
            downloadPanel.setVisibility(enable ? VISIBLE : GONE);
            downloadPanel.setEnabled(enable);
            downloadMessageImage.setEnabled(enable);

            float alpha = enable ? 1.0f : 0.5f;

            downloadPanel.setAlpha(alpha);
        }


    }

    /**
     * Drives the ptz item: its icon selection, its label colour and viewPager's scroll flag,
     * mirroring setPspSelected.
     */
    @Override
    public void setEnabledState(boolean enable) {


        ptzIcon.setSelected(enable);
        if (enable) {
            ptzText.setTextColor(getResources().getColor(R.color.hm_primary_blue));
            viewPager.setCanScroll(false);
        } else {
            ptzText.setTextColor(getResources().getColor(R.color.hm_main_text_second_color));
            viewPager.setCanScroll(true);
        }
    }


    /**
     * Alpha is 1.0 when enabled and 0.5 when not. A null view is logged and skipped.
     */
    private void setViewEnabled(boolean enabled, View view) {

        if (view != null) {
            float alpha = enabled ? 1.0f : 0.5f;

            view.setAlpha(alpha);
            view.setEnabled(enabled);

        } else {
            Log.e(logTag, "VIEW == null!");
        }
    }

    /**
     * Positions outside 0 to count minus 1 are ignored, so with two pages 2 or -1 change nothing.
     * With setable, the jump is unanimated, dotView is set by hand, and the same listener instance
     * is re-attached afterwards. Otherwise the pager scrolls normally with its listener attached.
     */
    @Override
    public void setItemSelected(int position, boolean setable) {
        //设滚动菜单的当前项，setable为true时切换期间不触发页面切换回调
        if (position < 0 || position >= viewPager.getAdapter().getCount()) {
            return;
        }

        if (setable) {
            viewPager.setOnPageChangeListener(null);
            viewPager.setCurrentItem(position, false);
            dotView.setSelected(position);
            viewPager.setOnPageChangeListener(pageChangeListener);
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Marks both record icons selected; reset clears the same pair.
     */
    @Override
    public void hideControls() {

        recordMenuIcon.setSelected(true);
        recordIcon.setSelected(true);

    }

    @Override
    public void reset() {
        recordMenuIcon.setSelected(false);
        recordIcon.setSelected(false);

    }

    /**
     * Only SLEEP and ONLINE change the dormancy item. Any other state is stored but leaves the
     * label and icon as they were.
     */
    @Override
    public void setConnectionState(DeviceOnlineState status) {
        LogUtil.d(logTag, "onDeviceStatusChanged, status: " + status);

        this.deviceStatus = status;
        if (deviceStatus == DeviceOnlineState.SLEEP) {
            //设备处于休眠状态
            dormancyText.setText(R.string.device_on);
            dormancyText.setTextColor(getResources().getColor(R.color.hm_primary_blue));
            dormancyIcon.setImageResource(R.drawable.ic_kaiguan_on);
        } else if (deviceStatus == DeviceOnlineState.ONLINE) {
            //设备处于在线状态
            dormancyText.setText(R.string.device_off);
            dormancyText.setTextColor(getResources().getColor(R.color.hm_main_text_second_color));
            dormancyIcon.setImageResource(R.drawable.ic_kaiguan_off);
        }
    }

    @Override
    public void setEventCallBack(FunctionControllerListener callBack) {
        Log.d(logTag, "setEventCallBack, callback=" + callBack);
        this.mListener = callBack;
    }

    @Override
    public void setRecordSelected_cloudOrSd(boolean selected) {
        recordIcon.setSelected(selected);
    }

    /**
     * SLEEP and OFFLINE both disable the items. Other states are stored without changing
     * enablement.
     */
    @Override
    public void setBtnEnable(DeviceOnlineState status) {
        this.deviceStatus = status;
        switch (deviceStatus) {
            case ONLINE:
                setItemEnabled(true);
                break;
            case SLEEP:
            case OFFLINE:
                setItemEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBtnEnable(boolean enable) {
        setItemEnabled(enable);
    }


    /**
     * 设置讲话状态
     */
    @Override
    public void setTalkingState(PlayState talkState) {
        // A TalkStateRunnable is posted to talkItem's queue, so the talk UI changes after this
        // call returns.
        LogUtil.d(logTag, "setTalkingState, talkState : " + talkState);
        talkItem.post(new TalkStateRunnable(this, talkState));
    }


}
