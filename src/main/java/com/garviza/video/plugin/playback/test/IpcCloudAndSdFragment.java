/*
 * A fragment that shows a cloud timeline page (CloudTimelineFragment) and an SD timeline page
 * (CloudSdFragment) in one ViewPager, under a date bar with previous-day and next-day buttons and
 * a date picker. The flags showControls, fullScreen and playing come from TestBaseFragment. They
 * are set all true for an owner device, set from the device's share permissions in
 * updatePermissions, or set by setControlFlags. showPermissionView then builds the pages from
 * them. Each page keeps its own year, month and day. Every date change from the buttons or a
 * picker goes through onDateSelected, which forwards it to the current page. Most getters pick
 * their answer from the current page's title, so showPermissionView must have built pagerAdapter
 * before they are called.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.query.RecordDateQuery;
import com.garviza.video.plugin.c314.cloudsd.query.RecordDateQueryImpl;
import com.garviza.video.plugin.control.view.PagerFragmentAdapter;
import com.garviza.video.plugin.databinding.FragmentIpcCloudAndSdBinding;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IpcCloudAndSdFragment extends TestBaseFragment implements View.OnClickListener {

    private static final String TAG = "IjkCloundAndSdFragment";
    /**
     * Date shown on the cloud page, with a 1-based month. showPermissionView sets it to today, and
     * onDateSelected updates it while page 0 is current and a cloud page exists.
     */
    private int cloudYear;
    private int cloudMonth;
    private int cloudDay;
    /**
     * Date shown on the SD page, with a 1-based month. onDateSelected changes it only while
     * DeviceCache reports the device ONLINE, so an offline device keeps its previous SD date.
     */
    private int sdYear;
    private int sdMonth;
    private int sdDay;
    /**
     * Passed as the last constructor argument of the cloud-page picker. It matches the 29-day
     * bound that onDateSelected uses to disable the previous-day button.
     */
    private static final int DATE_PICKER_MAX_DAYS = 30;
    /**
     * Passed as the last constructor argument of the full picker, which is used for the SD page
     * and for the SD-only layout.
     */
    private static final int SD_PICKER_MAX_DAYS = 360;
    /**
     * Both dialogs are created on first use, reused afterwards, and dismissed by
     * onConfigurationChanged when the orientation changes.
     */
    com.app.haique.calender.DatePickerDialog fullDatePicker;
    com.app.haique.calender.DatePickerDialog datePicker;
    /**
     * Read by pickDate and showDatePickerWithDates. The dialog receives the list reference when it
     * is created, so replacing this field later does not reach a dialog that already exists.
     */
    List<String> availableDates;

    protected PagerFragmentAdapter pagerAdapter;
    CloudTimelineFragment cloudFragment;
    CloudSdFragment sdFragment;
    FragmentIpcCloudAndSdBinding binding;
    String deviceId;




    /**
     * deviceId is stored in a field rather than in the arguments Bundle. Every query and
     * DeviceCache lookup below uses it.
     */
    public static IpcCloudAndSdFragment newInstance(String deviceId) {
        IpcCloudAndSdFragment fragment =  new IpcCloudAndSdFragment();
        fragment.setDeviceId(deviceId);
        return fragment;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId=deviceId;
    }

    /**
     * The dialog is built only once. Its date list and listeners are fixed at that point, and
     * later calls only show it again.
     */
    final void showDatePickerWithDates() {
        if (datePicker == null) {
            if (availableDates != null) {
                datePicker = new com.app.haique.calender.DatePickerDialog(getActivity(), availableDates, DATE_PICKER_MAX_DAYS);
            } else {
                datePicker = new com.app.haique.calender.DatePickerDialog(getActivity(), null, DATE_PICKER_MAX_DAYS);
            }

            datePicker.setOnDateSelectedListener(new CalendarDateListenerAlt(this));
            datePicker.setOnDismissListener(new DialogDismissListener(this));
        }

        datePicker.show();
    }

    /**
     * Record dates are queried only when the cloud or message flag is on. MONTH counts from 0, so
     * January gives 0 + 1 = 1.
     */
    private void loadRecordDates() {
        if (this.showControls || this.fullScreen) {
            // The callback holds this fragment and receives the result of the query that follows.
            // The arguments 1 and 31 are passed through unchanged.
            RecordDateQuery query = new RecordDateQueryImpl(new RecordListCallback(this));
            Calendar cal = Calendar.getInstance();
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            int d = cal.get(Calendar.DAY_OF_MONTH);
            query.queryRecordDates(this.deviceId, 1, y, m, d, 31);
        }
    }
    private void initListeners() {
        binding.cloudSdLayout.cloudTab.setOnClickListener(this);
        binding.cloudSdLayout.sdTab.setOnClickListener(this);
        binding.cloudSdLayout.dayText.setOnClickListener(this);
        binding.cloudSdLayout.dayRight.setOnClickListener(this);
        binding.cloudSdLayout.dayLeft.setOnClickListener(this);
        // The inherited callback is set on this fragment. showPermissionView also hands the same
        // callback to each page it creates.
        this.setCallback(this.callback);
        // Adds one more page listener on each call, so each onViewCreated adds its own listener.
        binding.cloudSdLayout.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * In portrait the date text can be clicked to open a picker. In landscape its click is turned
     * off and the timeline container gets a flat background colour.
     */
    private void applyOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.cloudSdLayout.timelineContainer.setBackgroundResource(R.drawable.bg_cornor_white_normal);
            this.applyTimelineMargin(getResources().getDimensionPixelSize(R.dimen.vtav_ts_left_margin));
            binding.cloudSdLayout.dayText.setClickable(true);
        } else {
            binding.cloudSdLayout.timelineContainer.setBackgroundColor(this.getContext().getResources().getColor(R.color.hm_screenshot_background));
            this.applyTimelineMargin(getResources().getDimensionPixelSize(R.dimen.vtav_ts_left_margin_land));
            binding.cloudSdLayout.dayText.setClickable(false);
        }
    }


    /**
     * The same left offset goes to each timeline that exists. The null checks cover layouts where
     * only one page was created, or none.
     */
    private void applyTimelineMargin(int leftMargin) {
        if (this.cloudFragment != null && this.cloudFragment.getTimeAxisView() != null) {
            this.cloudFragment.getTimeAxisView().setTimestampLeft(leftMargin);
        }

        if (this.sdFragment != null && this.sdFragment.getTimeAxisView() != null) {
            this.sdFragment.getTimeAxisView().setTimestampLeft(leftMargin);
        }

    }

    /**
     * contentEquals is used because getPageTitle returns a CharSequence. An unrecognised title is
     * logged and reported, and the method returns 0 instead of a layout id.
     */
    @Override
    public int getLayoutResId() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        CharSequence title = pagerAdapter.getPageTitle(index);
        if ("cloudFragment".contentEquals(title)) {
            return this.cloudFragment.getLayoutResId();
        } else if ("sdVideoFragment".contentEquals(title)) {
            return this.sdFragment.getLayoutResId();
        } else {
            Log.e(TAG, "getVisibleRecordListCount, unknown type!");
            PeckerReporter.reportUnexpectedThrowableEvent(new IllegalStateException("unknown type=" + title), "getVisibleRecordListCount");
            return 0;
        }
    }

    public View getCloudTabView() {
        return binding.cloudSdLayout.cloudTab;
    }

    /**
     * Returns the current timeline position of the visible page. It returns -1 when the title
     * matches neither page.
     */
    public int getVisibleRecordIndex() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
            return this.cloudFragment.getCurrentTime();
        } else {
            return pagerAdapter.getPageTitle(index).equals("sdVideoFragment") ? this.sdFragment.getCurrentTime() : -1;
        }
    }

    /**
     * getDay, getMonth and getYear read the date fields that belong to the visible page. They
     * return 0 when the title matches neither page.
     */
    public int getDay() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
            return this.cloudDay;
        } else {
            return pagerAdapter.getPageTitle(index).equals("sdVideoFragment") ? this.sdDay : 0;
        }
    }

    public int getMonth() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
            return this.cloudMonth;
        } else {
            return pagerAdapter.getPageTitle(index).equals("sdVideoFragment") ? this.sdMonth : 0;
        }
    }

    /**
     * The answer comes from the page title, not the position. With only the SD page, position 0
     * has the title "sdVideoFragment" and the method returns 1. A null adapter or an unknown title
     * returns 0.
     */
    public int getCurrentTabIndex() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        if(pagerAdapter != null){
            if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
                return 0;
            } else if (pagerAdapter.getPageTitle(index).equals("sdVideoFragment")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Cloud returns the fragment's record infos, SD returns its pending list, and any other title
     * returns null.
     */
    public ArrayList<CloudRecordInfo> getVisibleRecordList() {
        int index = binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
            return this.cloudFragment.getRecordInfos();
        } else {
            return pagerAdapter.getPageTitle(index).equals("sdVideoFragment") ? this.sdFragment.getPendingRecordList() : null;
        }
    }

    public int getYear() {
        int index =binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment")) {
            return this.cloudYear;
        } else {
            return pagerAdapter.getPageTitle(index).equals("sdVideoFragment") ? this.sdYear : 0;
        }
    }

    /**
     * Returns early when called before onCreateView has set binding, for example from
     * setControlFlags. In that case no pages are built.
     */
    public void showPermissionView(){
        Log.w(TAG, "showPermissView 11111 mHasCloud="+this.showControls+",mHasShareMessagePermission="+this.fullScreen+",mHasSD="+this.playing);
        if(binding==null)
            return;
        Log.w(TAG, "showPermissView mHasCloud="+this.showControls+",mHasShareMessagePermission="+this.fullScreen+",mHasSD="+this.playing);
        // When all three flags are false, only the no-permission layout is shown and no adapter or
        // pages are created.
        if(!this.showControls&&!this.fullScreen&&!this.playing){
            binding.shareNoPermissionLayout.getRoot().setVisibility(View.VISIBLE);
            binding.cloudSdLayout.getRoot().setVisibility(View.GONE);
        }else{
            // Each call on this path starts a date query and creates a new adapter and new page
            // fragments. Calling it again rebuilds the whole pager.
            loadRecordDates();
            pagerAdapter= new PagerFragmentAdapter(getActivity().getSupportFragmentManager());
            binding.shareNoPermissionLayout.getRoot().setVisibility(View.GONE);
            binding.cloudSdLayout.getRoot().setVisibility(View.VISIBLE);
            // A cloud page exists whenever showControls or fullScreen is set.
            if(!this.showControls&&!this.fullScreen) {
                binding.cloudSdLayout.cloudTab.setVisibility(View.GONE);
            }
            else {
                binding.cloudSdLayout.cloudTab.setVisibility(View.VISIBLE);
                binding.cloudSdLayout.cloudTab.setSelected(true);
                // The SD indicator appears on the cloud tab only when an SD page will be added
                // next to it.
                if(this.playing) {
                    binding.cloudSdLayout.sdIndicator.setVisibility(View.VISIBLE);
                }else{
                    binding.cloudSdLayout.sdIndicator.setVisibility(View.GONE);
                }
                // Page fragments receive the same flags and callback as this fragment.
                cloudFragment = CloudTimelineFragment.newInstance(this.deviceId);
                cloudFragment.setLoadingListener(new LoadingCallbackImpl(this));
                cloudFragment.setControlFlags(this.showControls, this.fullScreen, this.playing);
                cloudFragment.setCallback(callback);
                pagerAdapter.addFragment(cloudFragment,"cloudFragment");
            }
            // The cloud page is added first. With both pages, cloud is position 0 and SD is
            // position 1, which is what selectTab and the getCurrentItem() == 0 checks rely on.
            // With SD alone, SD takes position 0.
            if(this.playing)  {
                binding.cloudSdLayout.sdTab.setVisibility(View.VISIBLE);
                // The SD tab is preselected only when there is no cloud tab.
                if(!this.showControls&&!this.fullScreen)
                    binding.cloudSdLayout.sdTab.setSelected(true);
                sdFragment=CloudSdFragment.newInstance(this.deviceId);
                sdFragment.setControlFlags(this.showControls, this.fullScreen, this.playing);
                sdFragment.setCallback(callback);
                pagerAdapter.addFragment(sdFragment,"sdVideoFragment");
            }else{
                binding.cloudSdLayout.sdTab.setVisibility(View.GONE);
            }
            binding.cloudSdLayout.viewPager.setAdapter(pagerAdapter);
            Calendar calendar = Calendar.getInstance();
            // Every page starts on today. The 0-based Calendar month is converted with + 1.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ((TestBaseFragment) pagerAdapter.getItem(i)).onProgressChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
            // Both date sets are reset to today, so both pages start on the same day.
            cloudYear = calendar.get(Calendar.YEAR);
            cloudMonth = calendar.get(Calendar.MONTH) + 1;
            cloudDay = calendar.get(Calendar.DAY_OF_MONTH);
            sdYear = calendar.get(Calendar.YEAR);
            sdMonth = calendar.get(Calendar.MONTH) + 1;
            sdDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Next-day starts disabled because today is the newest day that can be shown.
            binding.cloudSdLayout.dayRight.setEnabled(false);
            binding.cloudSdLayout.dayRight.setAlpha(0.3f);
            // Shows the cloud date. Right after the reset it equals the SD date, so this is
            // correct for either tab.
            binding.cloudSdLayout.dayText.setText(String.format(getStringSafe(R.string.date_month_day), String.valueOf(cloudMonth), String.valueOf(cloudDay)));
        }
    }

    /**
     * Used when there is no cloud page or the SD page is current. It has no list of dates and
     * reports through CalendarDateListener.
     */
    public void showFullDatePicker() {
        if (fullDatePicker == null) {
            fullDatePicker = new com.app.haique.calender.DatePickerDialog(getActivity(), null, SD_PICKER_MAX_DAYS);
            fullDatePicker.setOnDateSelectedListener(new CalendarDateListener(this));
            fullDatePicker.setOnDismissListener(new DialogDismissListener4(this));
        }

        fullDatePicker.show();
    }

    /**
     * Only pages that were created are cleared. onStop calls this.
     */
    public void stopPlayingRecord() {
        if (cloudFragment != null) {
            cloudFragment.clearPushMsg();
        }
        if (sdFragment != null) {
            sdFragment.clearPushMsg();
        }
    }

    /**
     * On the cloud page with canBeBefore false, the page's push message is returned as is, which
     * may be null. With canBeBefore true, a null message is replaced by one built from the record
     * under the current timeline position.
     */
    public PushMsg getPushMsgToDownload(boolean canBeBefore) {
        Log.d(TAG, "getToDownPushMsg(),isAlarm = "+canBeBefore);
        int index =binding.cloudSdLayout.viewPager.getCurrentItem();
        if (pagerAdapter.getPageTitle(index).equals("cloudFragment") ) {
                if(!canBeBefore) {
                    return cloudFragment.getPushMsg();
                }else if(cloudFragment.getPushMsg()!=null){
                    return cloudFragment.getPushMsg();
                } else{
                    ArrayList<CloudRecordInfo> pendingRecordList=cloudFragment.getDisplayList();
                    long time = cloudFragment.getCurrentTime();
                    // The timeline position is multiplied by 1000 and added to the start of the
                    // selected day. getYear, getMonth and getDay return the cloud date here
                    // because the cloud page is current. For a position of 3600 the result is
                    // 3,600,000 ms after that day's start, and the probe below is 3,601,000.
                    long timeInMs = time * 1000L + com.zendanor.video.util.TimeDiffUtil.getDayStartMillis(getYear(), getMonth(), getDay());
                    Log.d(TAG, "getDownloadType,ts = " + (timeInMs+ 1000L)+",size = "+pendingRecordList.size());
                    for (CloudRecordInfo cri : pendingRecordList) {
                        Log.d(TAG, cri.getStartTime() + "," + cri.getTimeLen() + "," + cri.getRealTimeLen());
                        // Both bounds are strict, so a record that starts exactly at the probe
                        // point is not matched. The first match in list order wins.
                        if (cri.getStartTime() < (timeInMs + 1000L) && (timeInMs + 1000L) < cri.getStartTime() + cri.getTimeLen()) {
                            PushMsg pushMsg = new PushMsg();
                            // The returned message carries only the creation time, set to the
                            // record's start time.
                            pushMsg.setCreateTime(cri.getStartTime());
                            return pushMsg;
                        }
                    }
                }
            }
             else if (pagerAdapter.getPageTitle(index).equals("sdVideoFragment")){
                // The SD page's push message is returned whatever canBeBefore is.
                return  sdFragment.getPushMsg();
        }
        // Reached when no record covers the probe point, or when the title is unknown.
        return null;
    }

    /**
     * Each entry with status 1 and value 10004, 10006 or 10007 sets fullScreen, showControls or
     * playing to true. Flags are only ever set, never cleared, so values already true stay true.
     * hasTalk and hasVideoCtrl are only logged.
     */
    public void updatePermissions(List<DevSharePermission> devSharePermissions) {
        boolean hasTalk = false;
        boolean hasVideoCtrl = false;
        for (DevSharePermission devSharePermission : devSharePermissions) {
            if (devSharePermission.getPermissionValue() == 10004 && devSharePermission.getStatus() == 1) {
                this.fullScreen = true;

            }
            if (devSharePermission.getPermissionValue() == 10006 && devSharePermission.getStatus() == 1) {

                this.showControls = true;
            }
            if (devSharePermission.getPermissionValue() == 10002 && devSharePermission.getStatus() == 1) {
                hasTalk = true;
            }
            if (devSharePermission.getPermissionValue() == 10003 && devSharePermission.getStatus() == 1) {
                hasVideoCtrl = true;
            }
            if (devSharePermission.getPermissionValue() == 10007 && devSharePermission.getStatus() == 1) {
                this.playing = true;
            }
        }
        Log.i(TAG, "hasMsg: " + this.fullScreen + "   mHasCloud: " + this.showControls + "   hasTalk: " + hasTalk + "   hasVideoCtrl: " + hasVideoCtrl+ "   mHasSD: " + this.playing);
    }

    @Override
    public void onClick(View v) {
        // day_left passes an offset of 1 and day_right passes -1 to changeDate, which hands the
        // offset to DateShiftUtil.shiftDate. Any other view id is ignored.
        switch(v.getId()) {
            case R.id.cloud_tab:
                selectTab(0);
                break;
            case R.id.day_left:
                changeDate(1);
                break;
            case R.id.day_right:
                changeDate(-1);
                break;
            case R.id.sd_tab:
                selectTab(1);
                break;
            case R.id.day_text:
                pickDate();
                break;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged, newConfig=" + newConfig.orientation);
        // Open pickers are dismissed first. Then applyOrientation switches the background, margins
        // and date-text click for the new orientation.
        if (fullDatePicker != null && fullDatePicker.isShowing()) {
            fullDatePicker.dismiss();
        }

        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
        }

        this.applyOrientation(newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w(TAG, "onCreateView");
        // attachToRoot is false because the returned root is attached by the fragment framework.
        this.binding = DataBindingUtil.<FragmentIpcCloudAndSdBinding>inflate(inflater, R.layout.fragment_ipc_clound_and_sd, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayingRecord();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.w(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        Log.w(TAG, "onViewCreated isOwnerDevice ="+com.velravik.sdk.utils.device.ProductFeature.get().isOwnerDevice());
        // An owner device gets all three flags and the pages are built at once. Other devices
        // depend on the permissions stored in DeviceCache.
        if(com.velravik.sdk.utils.device.ProductFeature.get().isOwnerDevice()){
            this.playing = true;
            this.showControls = true;
            this.fullScreen = true;
            this.loaded=true;
            showPermissionView();
        }else{
            this.loaded=false;
            Device newDevice = DeviceCache.getInstance().getDevice(this.deviceId);
            if (newDevice != null) {
                List<DevSharePermission> devSharePermissions=newDevice.getGivenPermissions();
                // An empty permission list is handled like a missing one. In both cases
                // showPermissionView is not called here, and the pages wait for setControlFlags.
                if(devSharePermissions!=null&&devSharePermissions.size()>0) {
                    Log.w(TAG, "已经请求过权限了");
                    updatePermissions(devSharePermissions);
                    showPermissionView();
                }else{
                    Log.w(TAG, "givenPermissions is null");
                }
            }else{
                Log.w(TAG, "device is null");
            }
        }
        // The SD tab icon is replaced only when the local video type is TYPE_SD.
        if(com.velravik.sdk.utils.device.ProductFeature.get().getLocalVideoType()== com.velravik.sdk.utils.device.LocalVideoType.TYPE_SD){
            binding.cloudSdLayout.sdTab.setImageResource(R.drawable.btn_sd_selector);
        }
        // Listeners are attached after the permission view is set up, whichever branch ran above.
        initListeners();
    }

    /**
     * Without a cloud page, or with the SD page current, the full picker opens. On the cloud page
     * the date-list picker opens.
     */
    public void pickDate() {
        if (!this.showControls&&!this.fullScreen) {
            this.showFullDatePicker();
        } else if (binding.cloudSdLayout.viewPager.getCurrentItem() == 0) {
            // The query starts only when no list is held. The picker opens only if availableDates
            // is non-empty right after this point; otherwise this tap opens nothing.
            if (this.availableDates == null) {
                RecordDateQuery query = new RecordDateQueryImpl(new CloudSdListCallback(this));
                Calendar cal = Calendar.getInstance();
                int y = cal.get(Calendar.YEAR);
                int m = cal.get(Calendar.MONTH) + 1;
                int d = cal.get(Calendar.DAY_OF_MONTH);
                query.queryRecordDates(this.deviceId, 1, y, m, d, 31);
            }

            if (this.availableDates != null && !this.availableDates.isEmpty()) {
                this.showDatePickerWithDates();
            }
        } else {
            this.showFullDatePicker();
        }

    }

    public void changeDate(int dayOffset) {

        // The default is the cloud date shifted by 0. If an SD shift below is skipped because the
        // device is offline, this cloud date is what gets applied.
        String lastDay =  DateShiftUtil.shiftDate(cloudYear+ "-"+cloudMonth+"-"+cloudDay,0);
        if (!this.showControls&&!this.fullScreen) {
            Device dev = DeviceCache.getInstance().getDevice(this.deviceId);
            // SD dates move only while DeviceCache reports the device ONLINE.
            if (dev != null && dev.getOnlineType() == OnlineType.ONLINE) {
                  lastDay = DateShiftUtil.shiftDate(sdYear+ "-"+sdMonth+"-"+sdDay, dayOffset);
            }
        } else if (binding.cloudSdLayout.viewPager.getCurrentItem() == 0) {
            lastDay = DateShiftUtil.shiftDate(cloudYear+ "-"+cloudMonth+"-"+cloudDay, dayOffset);
        } else
            {
            Device dev = DeviceCache.getInstance().getDevice(this.deviceId);
            if (dev != null && dev.getOnlineType() == OnlineType.ONLINE) {
                lastDay =  DateShiftUtil.shiftDate(sdYear+ "-"+sdMonth+"-"+sdDay, dayOffset);
            }
        }
        Log.w(TAG, "lastDay ="+lastDay);
        // shiftDate's result is split on "-" into year, month and day, and each part goes through
        // Integer.valueOf before reaching onDateSelected.
        String[] split = lastDay.split("-");
        onDateSelected(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));

    }

    /**
     * Returns an empty string when the fragment has no Context. The date-bar format then yields an
     * empty text instead of throwing.
     */
    @NonNull
    public String getStringSafe(int stringId) {
        Context ctx = getContext();
        if(ctx == null) {
            Log.w(TAG, "getStringSafe, ctx == null");
            return "";
        } else {
            return ctx.getString(stringId);
        }
    }

    /**
     * Position 0 shows the cloud date and any other value shows the SD date, so the bar always
     * follows the selected tab.
     */
    public void selectTab(int pos) {
        if(pos==0){
            binding.cloudSdLayout.viewPager.setCurrentItem(0);
            binding.cloudSdLayout.cloudTab.setSelected(true);
            binding.cloudSdLayout.sdTab.setSelected(false);
            binding.cloudSdLayout.dayText.setText(String.format(getStringSafe(R.string.date_month_day), String.valueOf(cloudMonth), String.valueOf(cloudDay)));
        }else{
            binding.cloudSdLayout.viewPager.setCurrentItem(1);
            binding.cloudSdLayout.cloudTab.setSelected(false);
            binding.cloudSdLayout.sdTab.setSelected(true);
            binding.cloudSdLayout.dayText.setText(String.format(getStringSafe(R.string.date_month_day), String.valueOf(sdMonth), String.valueOf(sdDay)));
        }
    }

    /**
     * The date is posted to the root view's message queue inside a CallWithArgsRunnable. It is
     * handled on the main thread on a later pass rather than within this call.
     */
    @Override
    public void onProgressChanged(int year,int month,int day) {
        binding.rootLayout.post(new CallWithArgsRunnable(this,year,month,day));
    }

    public void onDateSelected(int year, int month, int day) {

        // Without a cloud page, position 0 is the SD page, so the SD fields are used. They change
        // only while the device is online.
        if (!this.showControls&&!this.fullScreen) {
            Device dev = DeviceCache.getInstance().getDevice(this.deviceId);
            if ( dev!= null && dev.getOnlineType() == OnlineType.ONLINE) {
                if (this.sdFragment != null) {
                    this.sdFragment.onProgressChanged(year, month, day);
                }
                sdYear=year;
                sdMonth=month;
                sdDay=day;
            }
            Log.d(TAG, "only sd perssiom onDateSelected, year: " + year + ", month: " + month + ", day: " + day);
        } else {
            Log.d(TAG, "have clound perssiom onDateSelected, year: " + year + ", month: " + month + ", day: " + day);
            // With a cloud page, position 0 is cloud and any other position is SD. The SD update
            // again needs an online device.
            if (binding.cloudSdLayout.viewPager.getCurrentItem() == 0) {
                if (this.cloudFragment != null) {
                    this.cloudFragment.onProgressChanged(year, month, day);
                }
                cloudYear=year;
                cloudMonth=month;
                cloudDay=day;
            } else {
                Device dev = DeviceCache.getInstance().getDevice(this.deviceId);
                if (dev!=null&& dev.getOnlineType() == OnlineType.ONLINE) {
                                    if (this.sdFragment != null) {
                                        this.sdFragment.onProgressChanged(year, month, day);
                                    }
                    sdYear=year;
                    sdMonth=month;
                    sdDay=day;
                }
            }
        }

        // The bar shows the requested date even when the SD fields were left unchanged because the
        // device was offline.
        binding.cloudSdLayout.dayText.setText(String.format(getStringSafe(R.string.date_month_day), String.valueOf(month), String.valueOf(day)));
        // lastDay is used only in the log line below.
        String lastDay = DateShiftUtil.shiftDate(year + "-" + month + "-" + day, 1);
        // v is the number of days from the start of the selected day to now, as computed by
        // getDaysBetween.
        float v=com.zendanor.video.util.TimeDiffUtil.getDaysBetween(DateShiftUtil.shiftDateToMillis(year + "-" + month + "-" + day,0),System.currentTimeMillis());
        Log.d(TAG, "onDateSelected, compareTo: " + lastDay.compareTo(DateShiftUtil.getToday())+"---v="+v);
        // v below 1 disables next-day, v above 29 disables previous-day, and anything between
        // enables both. For example, v = 0.5 disables next-day and enables previous-day.
        if(v<1) {
            binding.cloudSdLayout.dayRight.setEnabled(false);
            binding.cloudSdLayout.dayRight.setAlpha(0.3f);
            binding.cloudSdLayout.dayLeft.setEnabled(true);
            binding.cloudSdLayout.dayLeft.setAlpha(1.0f);
        }else if(v>29){
            binding.cloudSdLayout.dayLeft.setEnabled(false);
            binding.cloudSdLayout.dayLeft.setAlpha(0.3f);
            binding.cloudSdLayout.dayRight.setEnabled(true);
            binding.cloudSdLayout.dayRight.setAlpha(1.0f);
        }
        else{
            binding.cloudSdLayout.dayRight.setEnabled(true);
            binding.cloudSdLayout.dayRight.setAlpha(1.0f);
            binding.cloudSdLayout.dayLeft.setEnabled(true);
            binding.cloudSdLayout.dayLeft.setAlpha(1.0f);
        }
    }

    @Override
    public void setControlFlags(boolean hasCloud, boolean hasMessage, boolean hasSD) {
        Log.w(TAG, "setPermission hasCloud="+hasCloud+",hasShareMessagePermission="+hasMessage+",hasSD="+hasSD);
        this.showControls = hasCloud;
        this.fullScreen = hasMessage;
        this.playing = hasSD;
        showPermissionView();
    }

    /**
     * The play state is passed to the SD page if one exists. Without an SD page it is ignored.
     */
    public void setPlayerListener(PlaybackStatus.PlayState state) {
        if(this.sdFragment!=null){
            sdFragment.showOffLineView(state);
        }
    }
}
