/*
 * Shows one day of a device's local (SD or eMMC) recordings on a time axis, switching between
 * loading, empty, retry, no-storage and timeline views. loadSdStatus shows the loading view and
 * sends a storage status query; showSdStatus takes a status reply and either shows a no-storage or
 * retry view, or fixes the selected date and asks the record-list presenter for that day. The
 * presenter answers through showTimeline or showError, which end loading, draw blocks and items,
 * store recordList and notify the callback. A date change in onProgressChanged or a
 * "formatSdCardSuccess" event runs this flow again.
 */
package com.garviza.video.plugin.playback.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.test.loading.LoadingListener;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.garviza.video.plugin.databinding.FragmentIjkSdBinding;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.playback.view.CloudSdCallback;
import com.zendanor.video.cloudsd.presenter.SdRecordListManager;
import com.zendanor.video.device.view.TimeAxisView;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.thumbnail.model.SdThumbnailInfo;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TimeAxisView so the SdRecordListManager built in onViewCreated with this fragment can
 * drive it through showTimeline, showError, showRecords and getPushMsg.
 */
public class CloudSdFragment extends TestBaseFragment implements TimeAxisView {
    private static final String TAG = "IJKSdFragment";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the arguments in onCreate, so it stays null if the fragment was built without
     * newInstance.
     */
    String deviceId;
    FragmentIjkSdBinding mBinding;
    private FilterTagAdapter adapter;
    CloudSdCallback jsonRecordListPresenter;
    /**
     * Last status reply; onViewCreated reuses it instead of querying again when the view is
     * recreated, and onProgressChanged replays it for a new date.
     */
    GetSdcStatusResponse sdStatusResponse;
    /**
     * Selected day, month 1-based; a zero in any field means unset, and showSdStatus then fills in
     * today's date.
     */
    int year, month, day;
    /**
     * Last state passed to showOffLineView; while it is sleep or offline, updateTimelineEmptyState
     * keeps the time axis hidden even when records exist.
     */
    private PlaybackStatus.PlayState videoStatus;
    private LoadingDialog progressDialog;
    /**
     * Set by showSdError and never cleared in this class, so the storage error dialog is shown at
     * most once per fragment instance.
     */
    private boolean sdErrorShown = false;
    PermissionDialog storageErrorDialog = null;
    /**
     * Set by showTimeline; getPushMsg and getLayoutResId read it, and it is null until the first
     * successful load.
     */
    private ArrayList<CloudRecordInfo> recordList;
    private ArrayList<CloudRecordInfo> pendingRecordList;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Built at field initialisation with this fragment, so the binder exists before setupTimeline
     * hands it to the time axis.
     */
    VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> itemViewBinder = new SdRecordBinder(this);
    private LoadingListener loadingListener;
    /**
     * True until the first showTimeline; it decides whether onRecordListLoaded is sent on that
     * first load.
     */
    public boolean firstLoad = true;

    /**
     * Puts deviceId in the arguments bundle so onCreate can read it back, also after the system
     * recreates the fragment.
     */
    public static CloudSdFragment newInstance(String deviceId) {
        CloudSdFragment fragment = new CloudSdFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The reply is handled by SdStatusCallback, which holds this fragment; the loading view stays
     * up until a later path calls cancelLoading.
     */
    final void loadSdStatus() {
        showLoading();
        DeviceCommands.getSdcStatus2(deviceId, new SdStatusCallback(this));
    }

    /**
     * Horizontal strip of filter tags; CloudSdSelectListener receives tag selections, and
     * onProgressChanged resets the choice with selectFirst.
     */
    private void setupRecordList() {
        mBinding.rvMsgtype.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = FilterTagAdapter.create(getActivity(), true);
        mBinding.rvMsgtype.setHasFixedSize(true);
        mBinding.rvMsgtype.setAdapter(adapter);
        adapter.setListener(new CloudSdSelectListener(this));
    }

    /**
     * Thumbnails use rounded corners of 20 px and are decoded at 300 by 300; scroll ends and item
     * clicks go to listener classes that hold this fragment.
     */
    private void setupTimeline() {
        requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20))
                .override(300, 300);
        mBinding.timeAxisView.setCurrentTimeToNow();
        mBinding.timeAxisView.setItemViewBinder(itemViewBinder);
        mBinding.timeAxisView.setOnScrollEndListener(new SdScrollEndListener(this));
        mBinding.timeAxisView.setItemClickListener(new SdItemClickListener(this));
    }

    /**
     * A previous dialog is dismissed before the single storageErrorDialog field is replaced, so an
     * old one is not left on screen without a reference.
     */
    final void showFormatConfirmDialog() {
        if (storageErrorDialog != null && storageErrorDialog.isShowing()) {
            storageErrorDialog.dismiss();
        }
        storageErrorDialog = new PermissionDialog(requireContext());
        storageErrorDialog.setTitleText(getResources().getString(R.string.format_storage));
        storageErrorDialog.setMessage(getString(R.string.storage_format_ensure_message));
        storageErrorDialog.setConfirmText(getResources().getString(R.string.format_storage));
        storageErrorDialog.setCallback(new FormatSdCardDialogListener(this));
        storageErrorDialog.show();
    }

    /**
     * Resets every state view handled here to GONE, and each show method calls it first so only
     * one state is visible; llOfflineView is left alone and changed only by showOffLineView.
     */
    private void hideAllViews() {
        mBinding.llLoadingView.setVisibility(View.GONE);
        mBinding.timeAxisView.setVisibility(View.GONE);
        mBinding.llEmptyView.setVisibility(View.GONE);
        mBinding.emmcRetryLayout.getRoot().setVisibility(View.GONE);
        mBinding.noSdLayout.getRoot().setVisibility(View.GONE);
        mBinding.rvMsgtype.setVisibility(View.GONE);
    }

    /**
     * SD devices get the sd_timeout2 message, eMMC devices hide the hint, and other storage types
     * keep the layout's own texts.
     */
    final void showSdRetryLayout() {
        Log.save(TAG, "showSdRetryLayout");
        hideAllViews();
        mBinding.emmcRetryLayout.getRoot().setVisibility(View.VISIBLE);
        if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_SD) {
            mBinding.emmcRetryLayout.tvRetryMessage.setText(R.string.sd_timeout2);
        } else if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_EMMC) {
            mBinding.emmcRetryLayout.tvRetryHint.setVisibility(View.GONE);
        }
    }

    /**
     * Empty shows the empty view; non-empty shows the axis unless the device is sleeping or
     * offline. In both cases the tag strip follows hasJsonRecList.
     */
    private void updateTimelineEmptyState(boolean empty) {
        android.util.Log.d(TAG, "updateTimelineEmptyState: " + empty);
        if (empty) {
            hideAllViews();
            mBinding.timeAxisView.setVisibility(View.GONE);
            mBinding.llEmptyView.setVisibility(View.VISIBLE);
        } else {
            hideAllViews();
            if (videoStatus == PlaybackStatus.PlayState.Play_Device_Sleep
                    || videoStatus == PlaybackStatus.PlayState.Play_Offline) {
                mBinding.timeAxisView.setVisibility(View.GONE);
            } else {
                mBinding.timeAxisView.setVisibility(View.VISIBLE);
            }
        }
        if (ProductFeature.get().hasJsonRecList()) {
            mBinding.rvMsgtype.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvMsgtype.setVisibility(View.GONE);
        }
    }

    /**
     * Status 7 selects the over-half message and any other status the generic one; the dialog
     * ignores outside touches, and its confirm button, labelled format storage, is handled by
     * DialogCallback.
     */
    private void showSdError(int sdStatus) {
        if (sdErrorShown) return;
        sdErrorShown = true;
        if (storageErrorDialog != null && storageErrorDialog.isShowing()) {
            storageErrorDialog.dismiss();
        }
        storageErrorDialog = new PermissionDialog(requireContext());
        storageErrorDialog.setTitleText(getResources().getString(R.string.sd_card_error));
        if (sdStatus == 7) {
            storageErrorDialog.setMessage(getString(R.string.storage_over_half_error));
        } else {
            storageErrorDialog.setMessage(getString(R.string.storage_other_error));
        }
        storageErrorDialog.setCanceledOnTouchOutside(false);
        storageErrorDialog.setConfirmText(getResources().getString(R.string.format_storage));
        storageErrorDialog.setCallback(new DialogCallback(this));
        storageErrorDialog.show();
    }

    /**
     * Here this callback ends a format attempt: it closes the progress dialog and shows the
     * format-failed toast.
     */
    @Override
    public void showDeviceName(String deviceName) {
        dismissProgressDialog();
        ToastUtil.show(requireContext(), getString(R.string.format_storage_failed));
    }

    /**
     * Tells loadingListener the content is ready, hides the loading view and detaches and stops
     * the shared apngDrawable that showLoading started.
     */
    protected void cancelLoading(String msg) {
        Log.d(TAG, "cancelLoading: " + msg);
        if (loadingListener != null) {
            loadingListener.onReady();
        }
        mBinding.llLoadingView.setVisibility(View.GONE);
        mBinding.loadingApngView.setImageDrawable(null);
        apngDrawable.stop();
    }

    /**
     * Turns the axis position into an epoch-millisecond instant: day start + current seconds ×
     * 1000 + 500. With a day start of 1,700,000,000,000 and a current time of 3600 this gives
     * 1,700,003,600,500. The first non-plan record whose open interval (start, start + timeLen)
     * contains that instant becomes a new PushMsg; the extra 500 ms keeps a record that starts
     * exactly at the current second inside the strict comparison. No pushMsg, no list or no match
     * returns null.
     */
    @Override
    public PushMsg getPushMsg() {
        if (pushMsg == null) return null;
        if (getRecordList() != null) {
            Log.d(TAG, "getCreateTime = " + pushMsg.getCreateTime());
            long ms = TimeDiffUtil.getDayStartMillis(year, month, day) + getCurrentTime() * 1000 + 500L;
            Log.d(TAG, "downSD,TS=" + ms);
            for (CloudRecordInfo info : getRecordList()) {
                if (info.getRecordType() != RecordType.PLAN_RECORD && info.getStartTime() < ms && ms < info.getStartTime() + info.getTimeLen()) {
                    PushMsg msg = new PushMsg();
                    msg.setCreateTime(info.getStartTime());
                    msg.setTimeLen(info.getTimeLen());
                    Log.d(TAG, "timeLen：" + info.getTimeLen() + "," + info.getRealTimeLen() + "," + ms + ",type:" + info.getRecordType());
                    return msg;
                }
            }
        }
        return null;
    }

    @Override
    public VideoTimeAxisView getTimeAxisView() {
        return mBinding.timeAxisView;
    }

    /**
     * Returns the number of loaded records, or 0 before the first showTimeline.
     */
    @Override
    public int getLayoutResId() {
        return recordList != null ? recordList.size() : 0;
    }

    /**
     * Format success: closes the progress dialog, shows a toast and queries the status again so
     * the views match the formatted storage.
     */
    @Override
    public void onCloudLoaded() {
        dismissProgressDialog();
        ToastUtil.show(requireContext(), getString(R.string.format_storage_success));
        loadSdStatus();
    }

    public ArrayList<CloudRecordInfo> getPendingRecordList() {
        return pendingRecordList;
    }

    public int getCurrentTime() {
        return mBinding.timeAxisView.getCurrentTime();
    }

    /**
     * Returns the day start in milliseconds, the same value getPushMsg and requestRecordList build
     * on.
     */
    public long getSecondsOfDayStart() {
        return TimeDiffUtil.getDayStartMillis(year, month, day);
    }

    public ArrayList<CloudRecordInfo> getRecordList() {
        return recordList;
    }

    /**
     * The day start is converted to seconds and passed to onRecordList with the fixed arguments 1
     * and 0xFFFF; the result comes back through showTimeline or showError.
     */
    public void requestRecordList() {
        long start = (TimeDiffUtil.getDayStartMillis(year, month, day) / 1000);
        if (jsonRecordListPresenter == null) {
            Log.w(TAG, "jsonRecordListPresenter == null");
        }
        Log.w(TAG, "getRecordList secondsOfDayStart =" + start);
        jsonRecordListPresenter.onRecordList(start, 1, 0xFFFF);
    }

    /**
     * Returns before onCreateView has inflated the binding, so an early call neither notifies
     * loadingListener nor starts the animation.
     */
    protected void showLoading() {
        Log.d(TAG, "loading");
        if (mBinding == null) {
            Log.e(TAG, "mBinding  == null!!");
            return;
        }
        if (loadingListener!=null){
            loadingListener.onLoading();
        }
        hideAllViews();
        mBinding.llLoadingView.setVisibility(View.VISIBLE);
        mBinding.loadingApngView.setImageDrawable(apngDrawable);
        apngDrawable.start();
    }

    @Override
    public void showLoadFailed() {
        showFormattingDialog(R.string.format_storage_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Registration is checked first because onCreateView can run again when the view is recreated,
     * while unregistering happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_i_j_k_sd, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBinding.getRoot();
    }

    /**
     * Unregisters from EventBus and closes both dialogs; the error dialog reference is dropped so
     * a later showSdError builds a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        if (storageErrorDialog != null && storageErrorDialog.isShowing()) {
            storageErrorDialog.dismiss();
        }
        storageErrorDialog = null;
    }

    /**
     * Runs on the main thread because the reload touches views; "formatSdCard" and any other
     * string are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocalSD(String event) {
        switch (event) {
            case "formatSdCardSuccess":
                loadSdStatus();
                break;
            case "formatSdCard":
                break;
        }
    }

    /**
     * The presenter must exist before the status step, because showSdStatus with a cached reply
     * calls requestRecordList at once, and requestRecordList uses jsonRecordListPresenter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTimeline();
        jsonRecordListPresenter = new SdRecordListManager(this, deviceId, 1);
        mBinding.emmcRetryLayout.btnRetry.setOnClickListener(new SdFragmentClickListener(this));
        mBinding.noSdLayout.btnStorageAction.setOnClickListener(new SdHelperClickListener(this));
        setupRecordList();
        if (sdStatusResponse == null) {
            loadSdStatus();
        } else {
            showSdStatus(sdStatusResponse);
        }
    }

    /**
     * Replaces any earlier progress dialog; back and outside touches cannot cancel it, and
     * SdFormatCancelListener handles any cancel that still happens.
     */
    void showFormattingDialog(int messageResId) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = LoadingDialog.create(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new SdFormatCancelListener(this));
        progressDialog.setMessage(getString(messageResId));
        progressDialog.show();
    }

    /**
     * eMMC devices always get the eMMC failure texts whatever the status. SD devices get the
     * no-card title without a tip for 8750, the error title with a tip for 8751 to 8753, and the
     * error title without a tip otherwise. Only 8751 to 8753 also open the error dialog, and
     * showSdStatus passes 8752 when the storage size is 0.
     */
    void showNoSD(int status) {
        Log.w(TAG, "showNoSD=" + status);
        cancelLoading("showNoSD");
        hideAllViews();
        mBinding.noSdLayout.getRoot().setVisibility(View.VISIBLE);
        if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_EMMC) {
            android.util.Log.d(TAG, "showNoSD: emmc");
            mBinding.noSdLayout.ivStorage.setImageResource(R.drawable.ic_emmc_96);
            mBinding.noSdLayout.tvStorageTitle.setText(R.string.setting_emmc_failed);
            mBinding.noSdLayout.llStorageTip.setVisibility(View.VISIBLE);
            mBinding.noSdLayout.tvStorageTip.setText(R.string.setting_emmc_failed_tip);
        } else {
            android.util.Log.d(TAG, "showNoSD: sd");
            mBinding.noSdLayout.ivStorage.setImageResource(R.drawable.ic_camera_setting_sd_card);
            switch (status) {
                case 8750:
                    mBinding.noSdLayout.tvStorageTitle.setText(R.string.no_sd_card2);
                    mBinding.noSdLayout.llStorageTip.setVisibility(View.GONE);
                    break;
                case 8751:
                case 8752:
                case 8753:
                    mBinding.noSdLayout.tvStorageTitle.setText(R.string.sd_card_error);
                    mBinding.noSdLayout.llStorageTip.setVisibility(View.VISIBLE);
                    mBinding.noSdLayout.tvStorageTip.setText(R.string.storage_other_error);
                    break;
                default:
                    mBinding.noSdLayout.tvStorageTitle.setText(R.string.sd_card_error);
                    mBinding.noSdLayout.llStorageTip.setVisibility(View.GONE);
                    break;
            }
        }
        if (status == 8751 || status == 8752 || status == 8753) {
            showSdError(status);
        }
    }

    /**
     * Sleep and offline show the overlay with their own text and hide the axis. Any other state
     * restores the axis only when the cached device is ONLINE; otherwise the views stay as they
     * were.
     */
    public void showOffLineView(PlaybackStatus.PlayState state) {
        android.util.Log.d(TAG, "showOffLineView videoStatus: " + state);
        if (mBinding == null) return;
        videoStatus = state;
        if (videoStatus == PlaybackStatus.PlayState.Play_Device_Sleep) {
            mBinding.llOfflineView.setVisibility(View.VISIBLE);
            mBinding.tvDevOffline.setText(R.string.device_sleep_not_open_sdcard_video);
            mBinding.timeAxisView.setVisibility(View.GONE);
        } else if (state == PlaybackStatus.PlayState.Play_Offline) {
            mBinding.llOfflineView.setVisibility(View.VISIBLE);
            mBinding.timeAxisView.setVisibility(View.GONE);
            mBinding.tvDevOffline.setText(R.string.device_offline_not_open_sdcard_video);
        } else {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null) {
                OnlineType onlineType = device.getOnlineType();
                Log.d(TAG, "showOffLineView onlineType: " + onlineType);
                if (onlineType == OnlineType.ONLINE) {//设备在线
                    mBinding.llOfflineView.setVisibility(View.GONE);
                    mBinding.timeAxisView.setVisibility(View.VISIBLE);
                }
            } else {
                Log.d(TAG, "showOffLineView videoStatus: device == null");
            }
        }
    }

    /**
     * Always shows loading, but stores the date and replays the cached status only when the cached
     * device is online, so for an offline device the loading view stays until another path clears
     * it. The tag selection returns to the first tag.
     */
    @Override
    public void onProgressChanged(int year, int month, int day) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        Log.w(TAG, "checkDate year=" + year + ",month=" + month + ",day=" + day + ",device status=" + PlaybackStatusRegistry.getInstance().getStatus(deviceId).getPlayState());
        showLoading();
        if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
            this.year = year;
            this.month = month;
            this.day = day;
            showSdStatus(sdStatusResponse);
        }
        if (adapter != null) {
            adapter.selectFirst();
        }
    }

    /**
     * Ends loading and sends a null list through showTimelineValue, which shows the empty state.
     */
    @Override
    public void showError(Throwable throwable) {
        Log.e(TAG, "onSdJsonResultError throwable=" + throwable.getMessage());
        if (ProductFeature.get().hasJsonRecList()) {
            mBinding.rvMsgtype.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "onSdJsonResultError, hide tags");
            mBinding.rvMsgtype.setVisibility(View.GONE);
        }
        cancelLoading("onSdJsonResultError");
        showTimelineValue((ArrayList) null);
    }

    /**
     * Any object that is not a status reply, null included, shows the retry layout. A storage size
     * of 0 goes to showNoSD(8752). Status 7 opens the error dialog but records are still
     * requested. An unset date becomes today, with month = Calendar.MONTH + 1, so March (2) is
     * stored as 3, and the axis is reset; a date already chosen is kept.
     */
    public void showSdStatus(Object resp) {
        if (resp instanceof GetSdcStatusResponse) {
            GetSdcStatusResponse response = (GetSdcStatusResponse) resp;
            Log.w(TAG, "showSdStatus response=" + response);
            sdStatusResponse = response;
            if (response.getSdSize() == 0) {
                showNoSD(8752);
            } else {
                if (response.getStatus() == 7) {
                    showSdError(7);
                }
                Calendar calendar = Calendar.getInstance();
                if (year == 0 || month == 0 || day == 0) {
                    year = calendar.get(Calendar.YEAR);
                    month = 1 + calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DATE);
                    mBinding.timeAxisView.resetAll();
                }
                requestRecordList();
            }
        } else {
            showSdRetryLayout();
        }
    }

    /**
     * Clears the field even when the dialog was not showing, so showFormattingDialog later starts
     * from null.
     */
    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * The thumbnail key uses channel 1, type 1 and the message time in seconds (utcTime / 1000).
     * It loads through the application context and caches the transformed result (RESOURCE).
     * Failures show default_video_preview.
     */
    void loadItemImageView(final AlarmMessage msg, ItemViewHolder viewHolder) {
        SdThumbnailInfo sci = new SdThumbnailInfo();
        sci.setChannel(1);
        sci.setType(1);
        sci.setTimestamp((int) (msg.getUtcTime() / 1000));
        sci.setDeviceId(deviceId);
        Log.w(TAG, "loadItemImageView sci =" + sci + ",msg=" + msg);
        com.bumptech.glide.Glide.with(VelravikApplication.getInstance()).load(sci).apply(requestOptions).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).error(R.drawable.default_video_preview).into(viewHolder.imageView);
    }

    /**
     * Only stores the list; nothing in this class draws pendingRecordList.
     */
    @Override
    public void showRecords(ArrayList<CloudRecordInfo> list) {
        pendingRecordList = list;
    }

    /**
     * The empty-cloud flag follows the converted block count, while the view choice follows the
     * record count. With records, today's axis jumps to now and other days scroll to the latest
     * block; a null or empty list shows the empty state.
     */
    private void showTimelineValue(ArrayList<CloudRecordInfo> timeListInfoList) {
        if (timeListInfoList != null) {
            Log.w(TAG, "showTimelineValue recordInfoList size=" + timeListInfoList.size());
            LinkedList<RulerController.VideoBlock> videoBlocks = TimeBlockConverter.toVideoBlocksFromRecords(timeListInfoList, 0L, false);
            Log.w(TAG, "showTimelineValue videoBlocks size=" + videoBlocks.size());
            DownloadIconStatus.getInstance().setEmptyCloud(videoBlocks.size() == 0);
            mBinding.timeAxisView.setVideoBlocks(videoBlocks);
            if (timeListInfoList.size() > 0) {
                Log.w(TAG, "showTimelineValue updateTimelineEmptyState(false)");
                updateTimelineEmptyState(false);
                if (DateShiftUtil.isToday(year, month, day)) {
                    mBinding.timeAxisView.setCurrentTimeToNow();
                } else {
                    mBinding.timeAxisView.scrollToLatestBlock();
                }
            } else {
                Log.w(TAG, "showTimelineValue updateTimelineEmptyState(true)1111");
                updateTimelineEmptyState(true);
            }
        } else {
            Log.w(TAG, "showTimelineValue updateTimelineEmptyState(true)");
            updateTimelineEmptyState(true);
        }
    }

    /**
     * timeListInfoList must be non-null because its size is read. On restricted flavors a shared
     * device outside full screen gets no items, though the blocks are still drawn.
     * onRecordListLoaded fires when a cloud item exists and either this is not the first load or
     * its service is not opened, so a first load with an opened service is skipped. recordList is
     * stored only after these calls.
     */
    @Override
    public void showTimeline(List<TimeAxisItem<?>> items, ArrayList<CloudRecordInfo> timeListInfoList) {
        cancelLoading("onLoadDeviceRecordSuccess ProductFeature.get().hasJsonRecList()=" + ProductFeature.get().hasJsonRecList());
        if (ProductFeature.get().hasJsonRecList()) {
            Log.d(TAG, "onLoadDeviceRecordSuccess,mBinding.rvMsgtype.setVisibility VISIBLE");
            mBinding.rvMsgtype.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "onLoadDeviceRecordSuccess, hide tags");
            mBinding.rvMsgtype.setVisibility(View.GONE);
        }
        cancelLoading("onLoadDeviceRecordSuccess");
        if (VelravikApplication.isRestrictedFlavor() && !fullScreen && ProductFeature.get().isShareDevice()) {
            mBinding.timeAxisView.updateAllItems((List) null);
        } else {
            mBinding.timeAxisView.updateAllItems(items);
        }
        Log.w(TAG, "list szie=" + items.size() + ",criList size=" + timeListInfoList.size());
        showTimelineValue(timeListInfoList);
        if (VelravikApplication.getInstance().getCloudItem(deviceId) != null
                && callback != null
                && ((firstLoad && !VelravikApplication.getInstance().getCloudItem(deviceId).isOpened()) || !firstLoad)
        ) {
            callback.onRecordListLoaded(1, timeListInfoList, VelravikApplication.getInstance().getCloudItem(deviceId).getServiceInfo().getCreateTime(), getSecondsOfDayStart(), mBinding.timeAxisView.getCurrentTime());
        }
        firstLoad = false;
        recordList = timeListInfoList;
        if (callback != null) {
            callback.onActionResult(this, timeListInfoList.size());
        }
    }

    /**
     * Sets loadingListener, which showLoading and cancelLoading notify; it is separate from the
     * inherited callback field.
     */
    public void setCallback(LoadingListener callback) {
        this.loadingListener = callback;
    }

    /**
     * Axis position changes are ignored here.
     */
    @Override
    public void onTimeAxisPosition(int currentTime) {
    }
}
