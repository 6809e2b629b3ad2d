/*
 * Shows one device's recordings for a selected day, from the cloud or from the SD card depending
 * on the inherited presenter category, as blocks on a scrollable time axis with alarm-message
 * thumbnails and filter tags. onCreateView binds the views and builds the tag adapter and time
 * axis, and loadData then builds the presenters and asks for cloud service info or SD-card status.
 * Those callbacks (onCloudInfo, onSdcStatus) start the record-list load, whose results arrive in
 * onCloudRecords or showTimeline, while warning messages arrive through showMessages and
 * filterMessageList. Year, month, day, selectedTime, loadSubscription and the two empty flags are
 * shared by all these paths. Playback requests and timeline snapshots go out through
 * videoEventListener.onValueChanged with string keys, so setEventListener must be called before
 * any load result arrives.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.io.source.AssetSource;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudVideoPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudVideoPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.garviza.video.plugin.c314.cloudsd.view.PushMsgView;
import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.garviza.video.plugin.c314.zip.SettingChangeListener;
import com.garviza.video.plugin.c314.message.MessageDeleteActivity2;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickHolder;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickProvider;
import com.garviza.video.plugin.c314.message.warning.WarningMessagePresenter;
import com.garviza.video.plugin.c314.message.warning.WarningMessageSource;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.garviza.video.plugin.device.setting.activity.LocalSDRecordManageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.entity.CloudPlayInfo;
import com.velravik.player.entity.SdPlayInfo;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.cloud.progress.DownloadProgress;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.base.beans.EventBusData;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.playback.view.CloudSdCallback;
import com.zendanor.video.core.presenter.CloudSdPresenter;
import com.zendanor.video.cloudsd.presenter.CloudAndSdPresenter;
import com.zendanor.video.cloudsd.presenter.SdRecordListManager;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.device.view.CloudRecordView;
import com.zendanor.video.device.view.TimeAxisView;
import com.zendanor.video.core.view.WarnMsgView;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.device.videotype.LazyBaseFragment;
import com.zendanor.video.record.model.SdcardRulerData;
import com.zendanor.video.image.cache.ThumbCache;
import com.zendanor.video.message.MsgPicActivity;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.view.MessageListView;
import com.zendanor.video.settings.hqfrs.HqfrsView;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelper;
import com.zendanor.video.settings.hqfrs.presenter.HqfrsPresenter;
import com.zendanor.video.state.StateManager;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Deprecated
public class SpecialCloudAndSDFragment2 extends LazyBaseFragment implements BaseCallback, PushMsgView, CloudRecordView,
        ControlListener, MessageListView, ContentPickProvider, HqfrsView, CvrListView, TimeAxisView {
    /**
     * Value of faceFilterType that keeps only face-detect messages with no face name. It is chosen
     * in applyMsgTypeFilter when the selected tag's label is the stranger-face string.
     */
    private static final int STRANGER_FACE_FLAG = 101;

    /**
     * Value of faceFilterType that keeps only face-detect messages that carry a face name. It is
     * the fallback for any face-detect tag other than the stranger one.
     */
    private static final int KNOWN_FACE_FLAG = 102;

    /**
     * Taken from the first CVR entry in onCvrLoaded. While true, onPlayVideo always plays a clip
     * from its start instead of from an offset.
     */
    private boolean probation;
    /**
     * Last cloud detail state from onCloudInfo. showCloudNotOpen treats null the same as a missing
     * service and shows the not-open banner.
     */
    private CloudDetailState cloudDetailState;
    /**
     * Receives playPresenter's callbacks. It is rebuilt on every onLazyReset, together with
     * playPresenter.
     */
    private WarnMsgListener warnMsgCallback;
    private PushMsg warnMsg;
    AssetSource loadingResource;
    /**
     * Record list from the most recent onCloudRecords. In cloud mode it holds only the non-clip
     * records and the clips that start before the first non-clip record. It is set to null when a
     * load fails, and getDownloadMsg and filterMessageList then skip their record-based work.
     */
    private ArrayList<CloudRecordInfo> recordList;
    APNGDrawable loadingApng;
    /**
     * Clips split off in onCloudRecords because they start at or after the first non-clip record.
     * They are drawn as the ruler overlay instead of as main video blocks.
     */
    private List<CloudRecordInfo> clipRecordList;
    private int faceFilterType;
    /**
     * Sink for every outward event, keyed by strings such as "no_recording_visiable" and
     * "startCloudVideo". Several paths call it without a null check.
     */
    protected SettingChangeListener videoEventListener;
    private CloudInfo selectedCloudInfo;
    /**
     * True only for the NEAR_EXPIRE and OPENED_NORMAL cloud states. Whenever it is true, cloudInfo
     * is non-null, because onCloudInfo sets the two fields together.
     */
    boolean cloudOpened;
    private boolean dateChanged;
    private boolean videoStarted;
    CloudSdCallback sdRecordLoader;
    private PushMsgListener clipsProgressListener;
    /**
     * Time picked by the user, in milliseconds. Zero means nothing has been picked yet:
     * resetToToday then resets the date fields, and the snapshots sent to the listener use the
     * current time instead.
     */
    private long selectedTime;
    /**
     * Year, month and day of the day on show. Month is one-based here and is passed as month - 1
     * only to TimeDiffUtil.getTimeMillis.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Create time of the clip to play when the current clip ends. showVideoState chains to it on
     * END, and zero stops the chain.
     */
    private long clipsNextTime;
    private long sdSize;
    /**
     * Absolute play position in milliseconds: the selected day's formatDate value plus the offset
     * passed to onPlayVideo. changeSpeed restarts playback from it.
     */
    private long currentTimeStamp;
    @BindView(R.id.alertMsgTagList)
    RecyclerView alertMsgTagList;
    private int currentPlayTimeSec;
    PushMsg currentPushMsg;
    @BindView(R.id.notOpenCloud_rl)
    RelativeLayout cloudNotOpenRl;
    /**
     * Arguments of the last onPlayVideo call, saved by setPlayParams so that retryOnPlayVideo can
     * replay exactly the same request.
     */
    private long playStartTime;
    private long playLastTime;
    private long playNextTime;
    private boolean playByHand;
    private int playClipsType;
    @BindView(R.id.rl_device_offline_or_sleep)
    InterceptTouchEventRelativeLayout interceptTouchEventRelativeLayout;
    @BindView(R.id.iv_sd_error)
    LinearLayout ivSdError;
    private long playMsgCreateTime;
    @BindView(R.id.loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.loading_apng_view)
    ImageView loadingImg;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.img_sd_state)
    ImageView mImgSdState;
    @BindView(R.id.tv_nothing_happend)
    TextView mTvNothingHappend;
    @BindView(R.id.tv_device_state)
    TextView mTvSDCardStateTips;
    @BindView(R.id.sd_retry_tip)
    TextView mTvSdRetryTip;
    @BindView(R.id.tv_sd_state)
    TextView mTvSdState;
    private Calendar maxYearCalendar;
    private Calendar maxMonthCalendar;
    @BindView(R.id.nosd_rl)
    RelativeLayout noSdRl;
    private WarningMessageSource warnMessageLoader;
    String deviceId;
    /**
     * Last known online state for the SD path. When it was SLEEP or OFFLINE, an ONLINE change
     * fetches the SD status again.
     */
    private PlayerMode.DeviceOnlineState onlineState;
    @BindView(R.id.sd_retry_rl)
    RelativeLayout rlSdcardRetry;
    String logTag;
    MultiTransformation<Bitmap> thumbTransformation;
    /**
     * Handles cloud-info, SD-status and record-list requests and reports back to this fragment. It
     * is null until onLazyReset runs, which is why onClickSdCardRetry checks it.
     */
    private CloudSdPresenter recordPresenter;
    long pendingTime;
    @BindView(R.id.time_aixs_view)
    VideoTimeAxisView timeAxisView;
    /**
     * Second presenter of the same category, wired to WarnMsgListener, so clip playback results
     * reach the inner listener and not the fragment.
     */
    private CloudSdPresenter playPresenter;
    /**
     * The one in-flight warning-message load. Every path that starts a load cancels the old one
     * through unsubscribeLoading first, so results from a previous day or filter cannot land on
     * the axis.
     */
    private Subscription loadSubscription;
    private CloudVideoPresenter msgTypePresenter;
    private CloudRecordPresenter pushMsgPresenter;
    private FilterTagAdapter tagAdapter;
    FaceHelper faceUserPresenter;
    int selectedIndex;
    List<UserFaceInfo> userFaceList;
    private boolean shareDevice;
    private CloudInfo cloudInfo;
    boolean hasPlayPermission;
    private final long createTimeMillis = System.currentTimeMillis();
    private SdcardRulerData sdTimelineData = new SdcardRulerData();
    private PushMsgType msgType = PushMsgType.ALL;
    /**
     * Set during onPause. The SD-status, cloud-info, start-video and video-state callbacks return
     * at once while it is true, so no UI changes or playback happen in the background.
     */
    private boolean paused = false;
    private boolean canWatchClips = false;
    private boolean clipsVideoPlaying = false;
    /**
     * Set when the delete-message page is opened, so that the next cloud onResume reloads the
     * selected date once.
     */
    private boolean pendingResume = false;
    /**
     * Number of cycle days passed to the cloud record query by loadRecordList. onCloudInfo
     * overwrites it from the service info.
     */
    private int cycleDays = 7;
    private int speed = 1;
    private int pageNo = 1;
    private final int initialIndex;
    private long playableTimeLen;
    int warnMsgIndex;
    /**
     * Push messages keyed by create time in milliseconds. startClipsVideo looks a clip up here
     * before it builds a placeholder message.
     */
    private Map<Long, PushMsg> pushMsgMap;
    /**
     * One-shot gate for WarnMsgListener.onWarnMsgFindSnap: a lookup runs only while it is true,
     * and the call clears it.
     */
    boolean pendingWarnQuery;
    long oneDayMillis;
    private boolean keepPlaying;
    /**
     * Background warning-message lookups started by subscribeWarnMsg. onPause cancels all of them
     * and clears the list.
     */
    private LinkedList<Subscription> subscriptions;
    AlarmMessage selectedMsg;
    /**
     * Start of the day whose messages are on show. applyMsgTypeFilter reloads the range
     * [dayStartMillis, dayStartMillis + one day), or today-to-now when it is zero.
     */
    private long dayStartMillis;
    int dayRange;
    /**
     * Together with messageEmpty, decides in updateEmptyView whether the empty page replaces the
     * time axis. Only both flags being true shows it.
     */
    private boolean timelineEmpty;
    private boolean messageEmpty;
    /**
     * Lets the first filter pass with the ALL type leave the record blocks as they are. Later ALL
     * passes redraw them from recordList.
     */
    private boolean skipFirstFilter;
    /**
     * The filtered messages of the current day. It is shared by reference with the delete page and
     * the content picker.
     */
    List<AlarmMessage> messageList;

    /**
     * dayStartMillis comes from initToday, which also sets year, month and day to today. The date
     * fields therefore hold today before any view exists.
     */
    public SpecialCloudAndSDFragment2() {
        initialIndex = 0;
        playableTimeLen = 0L;
        warnMsgIndex = 0;
        pushMsgMap = new HashMap<>();
        pendingWarnQuery = false;
        oneDayMillis = 86400000L;
        keepPlaying = true;
        subscriptions = new LinkedList<>();
        selectedMsg = null;
        dayStartMillis = initToday();
        dayRange = 7;
        timelineEmpty = false;
        messageEmpty = false;
        skipFirstFilter = true;
        messageList = new ArrayList<>();
    }

    /**
     * Shows the retry layout and hides the axis and tags. updateEmptyView then keeps the empty
     * page hidden for as long as the retry layout is visible.
     */
    private void showSdRetryLayout() {
        Log.save(logTag, "showSdRetryLayout");
        rlSdcardRetry.setVisibility(View.VISIBLE);
        timeAxisView.setVisibility(View.GONE);
        alertMsgTagList.setVisibility(View.GONE);
        if (presenter == DeviceCategory.DISK) {
            if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_SD) {
                mTvSdRetryTip.setText(R.string.sd_timeout2);
            }
        }
    }

    /**
     * 反订阅消息加载
     */
    private void unsubscribeLoading() {
        // Setting the field to null afterwards means a later call does nothing, and the next load
        // always starts from a fresh field.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = null;
    }

    /**
     * hide is true only when both the timeline and the message list are empty; in that case the
     * empty page is shown. The retry layout wins over both cases, so a failed load never shows "no
     * recording".
     */
    private void updateEmptyView() {
        boolean hide = timelineEmpty && messageEmpty;
        if (rlSdcardRetry.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            videoEventListener.onValueChanged("no_recording_visiable", false);
            return;
        }
        if (hide) {
            mEmptyView.setVisibility(View.VISIBLE);
            videoEventListener.onValueChanged("no_recording_visiable", true);
            timeAxisView.setVisibility(View.GONE);
            // The SD category swaps in its own "nothing here" text. The cloud category keeps the
            // layout's default.
            if (presenter == DeviceCategory.DISK) {
                mTvNothingHappend.setText(R.string.message_no_any_sd);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            videoEventListener.onValueChanged("no_recording_visiable", false);
            hideLoadingView("updateEmptyViewInner");
        }
    }

    /**
     * Parses in the default time zone. On a parse error currentTimeStamp keeps its old value and
     * only the stack trace is printed.
     */
    private void parseCurrentTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            currentTimeStamp = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-selects a tag by clicking its view holder. It prefers the recognized-face tag and falls
     * back to the first tag. A holder that is not laid out is null, and then nothing is clicked.
     */
    private void refreshMsgTag() {
        RecyclerView.ViewHolder viewHolder1 = alertMsgTagList.findViewHolderForAdapterPosition(tagAdapter.findRecognizedFacePosition());
        if (viewHolder1 != null) {
            viewHolder1.itemView.performClick();
            Log.i(logTag, "freshMsg: to face postiton");
        } else {
            RecyclerView.ViewHolder viewHolder2 = alertMsgTagList.findViewHolderForAdapterPosition(0);
            if (viewHolder2 != null) {
                viewHolder2.itemView.performClick();
                Log.i(logTag, "freshMsg: all postiton");
            }
        }
    }

    /**
     * Hour 24 of the selected day is the upper bound that pairs with getDayStartTime for
     * setMsgType's type query.
     */
    private long getDayEndTime() {
        return TimeDiffUtil.getTimeMillis(year, month - 1, day, 24, 0, 0);
    }

    /**
     * Cloud queries need service info with a record type. Without it no request is made and the
     * timeline stays as it is.
     */
    private void loadRecordList() {
        Log.d(logTag, "getRecordList");
        switch (presenter) {
            case CLOUD:
                if (cloudInfo != null && cloudInfo.getServiceInfo() != null && cloudInfo.getServiceInfo().getServiceRecordType() != null) {
                    LogUtil.d(logTag, "getRecordList, start get cloud record list");
                    if (cloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                        Log.i(logTag, "getRecordList():true");
                        // The last argument tells the presenter whether the service is
                        // alert-recording only. It is the only difference between the two calls.
                        recordPresenter.getRecordList(year, month, day, pageNo, cycleDays, cloudInfo.getServiceInfo().getCreateTime(), true);
                    } else {
                        recordPresenter.getRecordList(year, month, day, pageNo, cycleDays, cloudInfo.getServiceInfo().getCreateTime(), false);
                    }
                }
                break;
            case DISK:
                LogUtil.d(logTag, "getRecordList, start get sd record list");
                // The SD loader takes seconds, so the day start in milliseconds is divided by
                // 1000.
                long sTime = TimeDiffUtil.formatDate(year, month, day) / 1000;
                sdRecordLoader.onRecordList(sTime, 1, 65535);
                break;
            default:
                break;
        }
    }

    private long getDayStartTime() {
        return TimeDiffUtil.getTimeMillis(year, month - 1, day, 0, 0, 0);
    }

    private void setAdapterListener() {
        tagAdapter.setListener(new FilterTagSelectedListener(this));
    }

    /**
     * Thumbnails are center-cropped and then given corners of 8 dp, converted to pixels for this
     * activity. The binder and both listeners receive this fragment, so item taps and scroll ends
     * call back into it.
     */
    private void initTimeAxisView() {
        thumbTransformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ViewUtils.dpToPx(getActivity(), 8.0F)));
        timeAxisView.setCurrentTimeToNow();
        timeAxisView.setItemViewBinder(new AlarmItemViewBinder(this));
        timeAxisView.setOnScrollEndListener(new TimeAxisScrollEndListener(this));
        timeAxisView.setItemClickListener(new AlarmItemClickListener(this));
    }

    /**
     * Sets year, month and day to today and returns today's local midnight in milliseconds.
     * Calendar months are zero-based, hence the + 1.
     */
    private long initToday() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void onTimeRuleDataLoaded() {
        hideLoadingView("onTimeRuleDataLoaded");
    }

    /**
     * Falls back to the current time when no time has been picked. pendingResume makes the cloud
     * onResume reload the selected date after the delete page closes.
     */
    final void openDeleteMessage() {
        MessageDeleteActivity2.start(getActivity(), messageList, deviceId, selectedTime == 0 ? System.currentTimeMillis() : selectedTime,
                dayRange, year, month, day);
        pendingResume = true;
    }

    /**
     * Entry point after a lazy load. Cloud asks for the service info, which continues in
     * onCloudInfo. The SD path asks for the card status, which continues in onSdcStatus, unless
     * the device is offline or asleep.
     */
    private void resumeData2() {
        Log.d(logTag, "resumeData()");
        if (presenter == null) {
            Log.d(logTag, "resumeData dataType == null return");
            return;
        }
        switch (presenter) {
            case CLOUD:
                selectedTime = currentTimeStamp;
                recordPresenter.getCloudInfo();
                break;
            case DISK:
                // An offline or sleeping device gets only the blocking overlay and no request.
                // onDeviceStateChanged re-fetches the status when the device comes back online.
                if (device.getOnlineType() == OnlineType.OFFLINE || device.getOnlineType() == OnlineType.SLEEP) {
                    interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                    mTvSDCardStateTips.setText(device.getOnlineType() == OnlineType.OFFLINE ? R.string.device_offline_not_open_sdcard_video : R.string.device_sleep_not_open_sdcard_video);
                    onlineState = device.getOnlineType() == OnlineType.OFFLINE ? PlayerMode.DeviceOnlineState.OFFLINE : PlayerMode.DeviceOnlineState.SLEEP;
                } else {
                    showLoading();
                    recordPresenter.getSdcStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always moves the axis cursor to now. The date fields go back to today only when nothing has
     * been picked, so an earlier user choice survives.
     */
    private void resetToToday() {
        dateChanged = true;
        timeAxisView.setCurrentTimeToNow();
        if (selectedTime == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            onSelectedTime(System.currentTimeMillis());
        }
    }

    /**
     * Failure path for presenter requests. It always clears the axis items and cancels the message
     * load. Only the cloud category touches the message and retry state.
     */
    @Override
    public void showError(String msg) {
        Log.save(logTag, "onHandleFailed, msg=" + msg);
        hideLoadingView("onHandleFailed");
        timeAxisView.updateAllItems(null);
        if (presenter == DeviceCategory.CLOUD) {
            updateMessageEmptyState(true);

            // An exact match on this one error text hides the retry layout instead of offering a
            // retry. Any other text, including null, shows the retry layout and a toast.
            if (null != msg && msg.equals("PlatformApiError platformErrorCode=100010,Unknow error(100010)")) {

                Log.i(logTag, "no permission");
                rlSdcardRetry.setVisibility(View.GONE);
            } else {
                showSdRetryLayout();
                ToastUtil.showToast(getContext(), R.string.cloud_load_message_thumb_fail);
            }
        }
        unsubscribeLoading();
    }

    /**
     * 取消加载中的view
     *
     * @param from 日志
     */
    protected void hideLoadingView(String from) {
        Log.d(logTag, "cancelLoading: " + from);
        llLoadingView.setVisibility(View.GONE);
        loadingImg.setImageDrawable(null);
        loadingApng.stop();
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            timeAxisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the time axis while the animation runs. Every path that shows it has to reach
     * hideLoadingView or showNoSdView later, or the spinner stays.
     */
    protected void showLoading() {
        Log.d(logTag, "loading");
        timeAxisView.setVisibility(View.GONE);
        llLoadingView.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(loadingApng);
        loadingApng.start();

    }

    /**
     * Rebuilds all presenters for the current category and reloads the device from the cache by
     * savedTag, so each lazy load works with fresh instances.
     */
    @Override
    protected void onLazyReset() {
        super.onLazyReset();
        device = DeviceCache.getInstance().getDevice(savedTag);
        recordPresenter = new CloudAndSdPresenter(this, presenter);
        sdRecordLoader = new SdRecordListManager(this, device, 1);
        warnMsgCallback = new WarnMsgListener();
        playPresenter = new CloudAndSdPresenter(warnMsgCallback, presenter);
        msgTypePresenter = new CloudVideoPresenterImpl(this);
        recordPresenter.setData(savedTag);
    }

    /**
     * Presenters are always rebuilt before resumeData2 uses them.
     */
    @Override
    public void loadData() {
        LogUtil.d(logTag, "onLazyLoad");
        onLazyReset();
        resumeData2();
    }

    /**
     * Runs on the main thread through EventBus. Only the "addFaceUserSuccessFreshMsg" command in
     * the cloud category re-selects a tag, which reloads the messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFaceUserSuccess(EventBusData eventBusData) {
        Log.i(logTag, "cmd: " + eventBusData.getCmd());
        switch (eventBusData.getCmd()) {
            case "addFaceUserSuccessFreshMsg":
                if (presenter == DeviceCategory.CLOUD) {
                    refreshMsgTag();
                }
                break;
            default:
                break;
        }
    }

    public int getCurrentTime() {
        return timeAxisView.getCurrentTime();
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public SettingChangeListener getVideoEventListener() {
        return videoEventListener;
    }

    public PushMsg getCurrentPushMsg() {
        return currentPushMsg;
    }

    public List<CloudRecordInfo> getClipRecordList() {
        return clipRecordList;
    }

    public ArrayList<CloudRecordInfo> getRecordList2() {
        return recordList;
    }

    /**
     * Needs the bound views and deviceId, so onCreateView calls it after ButterKnife.bind and
     * after deviceId is set.
     */
    public void initViews() {
        warnMessageLoader = new WarningMessagePresenter(this, getActivity());
        pushMsgPresenter = new CloudRecordPresenterImpl(this);
        faceUserPresenter = new HqfrsPresenter(this);
        // Caps of one year and one month from now, kept for date limits.
        maxYearCalendar = Calendar.getInstance();
        maxYearCalendar.add(Calendar.YEAR, 1);
        maxMonthCalendar = Calendar.getInstance();
        maxMonthCalendar.add(Calendar.MONTH, 1);
        alertMsgTagList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = FilterTagAdapter.create(getActivity(), presenter != DeviceCategory.CLOUD);
        alertMsgTagList.setHasFixedSize(true);
        alertMsgTagList.setAdapter(tagAdapter);
        // INVISIBLE keeps the tag row's space while messages load, whereas GONE collapses it.
        // onWarningMessageLoaded and filterMessageList make it visible later.
        if (shareDevice || !VelravikApplication.isRestrictedMode() || !ProductFeature.get().isShareDevice()) {
            alertMsgTagList.setVisibility(View.INVISIBLE);
        } else {
            alertMsgTagList.setVisibility(View.GONE);
        }
        // loadingApng is created only here, before the load (which may call back at once), so
        // showLoading and hideLoadingView must not run before initViews.
        loadingResource = new AssetSource(getActivity(), "loading48.png");
        loadingApng = new APNGDrawable(loadingResource);
        // The first cloud load asks for the selected tag type with an end one day past now, so
        // messages created while the page is open are still in range.
        if (presenter == DeviceCategory.CLOUD) {
            int type = tagAdapter.getSelectedType().getNum();
            long endTime = System.currentTimeMillis();
            warnMessageLoader.loadWarningMessagesChecked(deviceId, type, endTime + oneDayMillis);
        }
    }

    public boolean isShareDevice2() {
        return shareDevice;
    }


    /**
     * Reloads today's messages from midnight up to now for the selected tag. hideLoadingView runs
     * before showLoading so that the animation restarts from a stopped state.
     */
    public void onCloudInfoLoaded() {
        if (presenter == DeviceCategory.CLOUD) {
            int type = tagAdapter.getSelectedType().getNum();
            long startTime = TimeDiffUtil.getTodayStart();
            long endTime = System.currentTimeMillis();

            unsubscribeLoading();
            timeAxisView.resetAll();
            hideLoadingView("onLoadCloudInfoCompleted");
            Log.d(logTag, "DebugLoading onLoadCloudInfoCompleted showLoading");
            showLoading();
            loadSubscription = warnMessageLoader.loadWarningMessages(deviceId, type, startTime, endTime);
        }
    }

    public void onWarningMessageLoaded() {
        Log.d(logTag, "onLoadWarningMessageDone");
        alertMsgTagList.setVisibility(View.VISIBLE);
        unsubscribeLoading();
    }

    /**
     * Resets the axis, when it exists, and then takes the same path as tapping the retry layout.
     */
    public void reload() {
        Log.d(logTag, "reLoad");
        if (timeAxisView != null) {
            timeAxisView.resetAll();
        }
        onClickSdCardRetry();
    }


    public void resetSpeed() {
        speed = 1;
    }

    /**
     * Replays the last onPlayVideo call with the arguments saved by setPlayParams.
     */
    public void retryOnPlayVideo() {
        LogUtil.d(logTag, String.format(Locale.getDefault(),
                "retryOnPlayVideo, startTime = %d lastTime = %d nextTime = %d byHand = %b isClips = %d msgCreateTime = %d",
                playStartTime,
                playLastTime,
                playNextTime,
                playByHand,
                playClipsType,
                playMsgCreateTime));
        onPlayVideo(playStartTime, playLastTime, playNextTime, playByHand, playClipsType, playMsgCreateTime);
    }

    /**
     * A null detail state always shows the banner. Otherwise it shows only for NOT_OPEN or
     * HAS_EXPIRED in the cloud category. The banner is never hidden here; onCloudInfo hides it.
     */
    public void showCloudNotOpen() {

        if (cloudDetailState == null) {
            cloudNotOpenRl.setVisibility(View.VISIBLE);
        } else {
            if ((cloudDetailState == CloudDetailState.NOT_OPEN ||
                    cloudDetailState == CloudDetailState.HAS_EXPIRED) && presenter == DeviceCategory.CLOUD) {
                cloudNotOpenRl.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Does nothing before onLazyReset, because recordPresenter is still null. Otherwise the SD
     * path re-fetches the card status, and the cloud path clears both empty flags, reloads the
     * service info and reloads messages up to one day past now.
     */
    @OnClick(R.id.sd_retry_rl)
    void onClickSdCardRetry() {
        if (recordPresenter == null) {
            Log.i(logTag, "onClickSdCardRetry return");
            return;
        }

        Log.i(logTag, "onClickSdCardRetry");
        rlSdcardRetry.setVisibility(View.GONE);
        showLoading();

        if (presenter == DeviceCategory.DISK) {
            recordPresenter.getSdcStatus();
        } else {
            updateTimelineEmptyState(false);
            recordPresenter.getCloudInfo();
            updateMessageEmptyState(false);
            int type = tagAdapter.getSelectedType().getNum();
            long endTime = System.currentTimeMillis();
            warnMessageLoader.loadWarningMessagesChecked(deviceId, type, endTime + oneDayMillis);
        }
    }

    @OnClick({R.id.iv_sd_error})
    void onClickSdErrorDetail() {
        LocalSDRecordManageActivity.start(getActivity(), VelravikApplication.getInstance().getPluginKey());
    }

    /**
     * Opens the order page for the device's first product type, so the device needs at least one
     * product type.
     */
    @OnClick({R.id.tv_to_cloud, R.id.tv_to_cloud_not_open})
    void onClickToCloudJump() {
        OrderDetailWebViewActivity.start(getActivity(), savedTag,
                DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(),
                ProductTypeMapper.toProductTypes(device.getDeviceType()),
                false, 0);

    }

    /**
     * logTag is chosen first because every later log line uses it. The order afterwards matters:
     * the views are bound before initViews touches them, and the adapter created in initViews must
     * exist before setAdapterListener. EventBus registration here pairs with unregistering in
     * onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter == DeviceCategory.CLOUD) {
            logTag = "CloudAndSDFragment2Cloud";
        } else {
            logTag = "CloudAndSDFragment2Sdcard";
        }
        Log.d(logTag, "onCreateView");

        rootView = LayoutInflater.from(activity).inflate(R.layout.special_fragment_cloud_sd2, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // In restricted mode, a device that is not shared with this user but has the share feature
        // starts with an empty axis.
        if (!shareDevice && VelravikApplication.isRestrictedMode() && ProductFeature.get().isShareDevice()) {
            Log.i(logTag, "no permission");
            timeAxisView.updateAllItems(null);
        }
        deviceId = savedTag;
        StateManager.getInstance().init();
        initToday();
        initViews();
        setAdapterListener();
        initTimeAxisView();
        return rootView;
    }

    /**
     * Stops the SD loader and resets the shared download progress, then restores the default speed
     * of 1 and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        ThumbCache.INSTANCE.cleanup();
        if (sdRecordLoader != null) {
            sdRecordLoader.unsubscribe();
        }
        DownloadProgress.getInstance().reset();

        super.onDestroy();
        speed = 1;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "unsubscribeLoadingMsgObservable");
        unsubscribeLoading();
        super.onDetach();
    }

    /**
     * Besides setting paused, it cancels every background warning-message lookup and empties the
     * list, so none of them can deliver after the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(logTag, "onPause");
        paused = true;

        for (int i = 0; i < subscriptions.size(); i++) {
            Subscription subscription = subscriptions.get(i);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }

        subscriptions.clear();
    }

    /**
     * The cloud category reapplies the current speed to the shared progress and reloads faces and
     * CVR info. It also reloads the selected date once when returning from the delete page.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(logTag, "onResume this = " + hashCode());
        paused = false;
        if (presenter == DeviceCategory.CLOUD) {
            LogUtil.d(logTag, "onResume cloud fragment, set speed value = " + speed);

            DownloadProgress.getInstance().setProgress(speed);
            faceUserPresenter.loadFaces();
            pushMsgPresenter.loadCvrInfo(deviceId);
            if (pendingResume) {
                onPositionChanged(selectedTime);
                pendingResume = false;
            }
        }
    }

    /**
     * 隐藏loading 显示没sd卡的view
     *
     * @param reason
     */
    void showNoSdView(int reason) {
        llLoadingView.setVisibility(View.GONE);
        loadingImg.setImageDrawable(null);
        loadingApng.stop();
        hideLoadingView("showNoSD");
        noSdRl.setVisibility(View.VISIBLE);
        timeAxisView.setVisibility(View.GONE);
        alertMsgTagList.setVisibility(View.GONE);
        if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_EMMC) {
            return;
        }
        mTvSdState.setVisibility(View.VISIBLE);
        ivSdError.setVisibility(View.GONE);
        switch (reason) {
            case 8750:
                mImgSdState.setImageResource(R.drawable.emptypage_noschedule);
                mTvSdState.setText(R.string.no_sd_card2);
                break;
            case 8751:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setText(R.string.no_sd_card_broken2);
                break;
            case 8752:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setVisibility(View.GONE);
                // This reason alone hides the text and shows the error-detail button, which opens
                // the local SD record manager.
                ivSdError.setVisibility(View.VISIBLE);
                break;
            default:
                mImgSdState.setImageResource(R.drawable.emptypage_eorrornetwork);
                mTvSdState.setText(R.string.sd_card_error2);
                break;
        }
    }

    public void setCurrentTime(int currentTime) {
        if (null != timeAxisView) {
            timeAxisView.setCurrentTime(currentTime);
        }
    }

    /**
     * Decides whether a message's clip can be played. Without cloud, only messages younger than a
     * day qualify. With alert-record cloud, a message at or after the service creation qualifies,
     * and so does one up to a day before it. Other cloud types allow only messages up to a day
     * before the creation. Example: service created at T and a message at T minus 2 h gives
     * 7,200,000 ms, below 86,400,000, so the result is true.
     */
    private boolean checkClipsAvailable(long msgCreateTime) {
        clipsVideoPlaying = false;
        if (!cloudOpened && System.currentTimeMillis() - msgCreateTime < 86400000L) {
            clipsVideoPlaying = true;
        }
        if (cloudOpened) {
            if (cloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                if (cloudInfo.getServiceInfo().getCreateTime() - msgCreateTime > 0) {
                    if (cloudInfo.getServiceInfo().getCreateTime() - msgCreateTime < 86400000L) {
                        clipsVideoPlaying = true;
                    }
                } else {
                    clipsVideoPlaying = true;
                }
            } else {
                if (cloudInfo.getServiceInfo().getCreateTime() - msgCreateTime > 0 && cloudInfo.getServiceInfo().getCreateTime() - msgCreateTime < 86400000L) {
                    clipsVideoPlaying = true;
                }
            }
        }
        return clipsVideoPlaying;
    }

    /**
     * Each update re-runs updateEmptyView, so the empty page follows both flags at once.
     */
    private void updateMessageEmptyState(boolean empty) {
        Log.save(logTag, "updateMessageEmptyState, b1=" + empty + ", b2=" + timelineEmpty);
        messageEmpty = empty;
        updateEmptyView();
    }

    private void updateTimelineEmptyState(boolean empty) {
        Log.save(logTag, "updateTimelineEmptyState, b1=" + empty + ", b2=" + messageEmpty);
        timelineEmpty = empty;
        updateEmptyView();
    }

    /**
     * Resets the axis and reloads the selected day: messages for the cloud category, the date
     * shown in the host activity for the SD category, then the record list. The SD branch casts
     * the activity, so it needs a SpecialVideoActivity host.
     */
    @Override
    public void onPositionChanged(long time) {
        dateChanged = false;
        selectedTime = time;
        selectedCloudInfo = cloudInfo;
        onSelectedTime(selectedTime);
        timeAxisView.resetAll();
        Log.i("MESSAGE", "selectDateTime cloudVideoTime :  mYear : " + year + " mMonth: " + month + " mDay: " + day);

        if (presenter == DeviceCategory.CLOUD) {
            chooseCloudVideoTime(TimeDiffUtil.formatDate(year, month, day));
        }

        if (presenter == DeviceCategory.DISK) {
            ((SpecialVideoActivity) getActivity()).updateSelectedDate(TimeDiffUtil.formatDate(year, month, day));
        }

        switch (presenter) {
            case CLOUD:
                if (selectedCloudInfo != null && selectedCloudInfo.getServiceInfo() != null && selectedCloudInfo.getServiceInfo().getServiceRecordType() != null) {
                    if (selectedCloudInfo.getServiceInfo().getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                        // Passes dayRange here, whereas loadRecordList passes cycleDays.
                        recordPresenter.getRecordList(year, month, day, pageNo, dayRange, selectedCloudInfo.getServiceInfo().getCreateTime(), true);
                    } else {
                        recordPresenter.getRecordList(year, month, day, pageNo, dayRange, selectedCloudInfo.getServiceInfo().getCreateTime(), false);
                    }
                }
                break;

            case DISK:
                long sTime = TimeDiffUtil.formatDate(year, month, day) / 1000;
                sdRecordLoader.onRecordList(sTime, 1, 65535);
                break;

            default:
                break;
        }
    }


    /**
     * Error from the SD JSON record list. The tag row follows the product's JSON-list feature, and
     * the rest is handled like a null record list in onCloudRecords.
     */
    @Override
    public void showError(Throwable e) {
        Log.e(logTag, "onSdJsonResultError", e);
        if (getActivity() == null) {
            return;
        }
        if (ProductFeature.get().hasJsonRecList()) {
            alertMsgTagList.setVisibility(View.VISIBLE);
        } else {
            Log.d(logTag, "onSdJsonResultError, hide tags");
            alertMsgTagList.setVisibility(View.GONE);
        }
        onCloudRecords(null);
    }

    @Override
    public void onFaceListLoaded(List<UserFaceInfo> list) {
        this.userFaceList = list;
    }


    //选择云录像真实时间,用于滑动刻度的时间
    public void chooseCloudVideoTime(long cloudTime) {
        dayStartMillis = cloudTime;
        int type = tagAdapter.getSelectedType().getNum();
        if (null != messageList) {
            messageList.clear();
        }
        unsubscribeLoading();
        timeAxisView.resetAll();
        Log.d(logTag, "DebugLoading chooseCloudVideTime showLoading");
        showLoading();
        loadSubscription = warnMessageLoader.loadWarningMessages(deviceId, type, cloudTime, cloudTime + oneDayMillis);
        alertMsgTagList.setVisibility(View.INVISIBLE);
        LogUtil.e("MESSAGE", "cloudVideoTime : " + cloudTime);
    }

    /**
     * timestamp is an offset in milliseconds from the selected day's formatDate value.
     */
    public void playCloudAtOffset(long timestamp) {
        recordPresenter.playCloudVideo(TimeDiffUtil.formatDate(year, month, day) + timestamp, pageNo, true, savedTag, 0);
    }

    /**
     * Runs a lookup only when pendingWarnQuery is set.
     */
    public void seekWarnMessage(long createTime) {
        warnMsgCallback.onWarnMsgFindSnap(createTime);
    }

    /**
     * Only the cloud category uses messages. Lists that arrive for other categories are dropped.
     */
    @Override
    public void showMessages(@NonNull List<AlarmMessage> messageList) {
        Log.i(logTag, "message.size:" + messageList.size());
        if (presenter == DeviceCategory.CLOUD) {
            filterMessageList(messageList);
        }
    }

    /**
     * Playback restarts at currentTimeStamp so that the new speed applies at once, and the shared
     * progress takes the speed too.
     */
    public void changeSpeed(int speed) {
        this.speed = speed;
        Log.d(logTag, "onChangeSpeed: " + speed + "  mCurrentTimeStamp: " + currentTimeStamp);
        if (presenter == DeviceCategory.CLOUD) {
            recordPresenter.playCloudVideo(currentTimeStamp, pageNo, true, savedTag, 0);
        } else {
            recordPresenter.playSdVideo(currentTimeStamp, pageNo);
        }
        DownloadProgress.getInstance().setProgress(this.speed);
    }

    public void setShareDevice(boolean share) {
        shareDevice = share;
    }

    public void setPlayPermission(boolean permission) {
        this.hasPlayPermission = permission;
    }

    public void setKeepPlaying(boolean keepPlaying) {
        this.keepPlaying = keepPlaying;
    }

    /**
     * After naming a face, the face list is reloaded and a tag is re-selected, so the messages are
     * filtered again with the new name.
     */
    @Override
    public void onNameSet(String deviceCode) {
        ToastUtil.showToast(getContext(), R.string.add_face_success);
        faceUserPresenter.loadFaces();
        refreshMsgTag();
    }

    /**
     * 过滤消息列表
     *
     * @param messageList
     */
    public void filterMessageList(List<AlarmMessage> messageList) {
        messageList.size();

        List<AlarmMessage> removeList = new ArrayList<>();

        for (int i = 0; i < messageList.size(); i++) {
            AlarmMessage alarmMessage = messageList.get(i);
            alarmMessage.setSelected(false);
            PushMsg pushMsg = alarmMessage.getPushMsg();
            //保证实时播放时间在8s~300s之间
            if (pushMsg != null) {
                long realTimeLen = pushMsg.getRealTimeLen();
                pushMsg.setRealTimeLen(Math.min(300L, Math.max(8L, realTimeLen)));
            }
            String msgDesc = AlarmMessage.getWarnMsgDesc(alarmMessage.getPushMsg());
            // 过滤掉未分类告警
            if (getActivity() != null && getActivity().getResources().getString(R.string.other).equalsIgnoreCase(msgDesc)) {
                removeList.add(alarmMessage);
            } else if (msgType == PushMsgType.FACE_DETECT) {
                boolean empty = TextUtils.isEmpty(AlarmMessage.getFaceName(alarmMessage.getPushMsg()));
                if (faceFilterType == KNOWN_FACE_FLAG) {//过滤出非陌生人信息
                    if (empty) {
                        removeList.add(alarmMessage);
                    }
                } else if (faceFilterType == STRANGER_FACE_FLAG) {//过滤出陌生人信息
                    if (!empty) {
                        removeList.add(alarmMessage);
                    }
                }
            }
        }
        messageList.removeAll(removeList);
        setMessageList(messageList);

        hideLoadingView("filtrateMessage");
        // A specific type draws the messages themselves as video blocks. For ALL, the first pass
        // keeps the current blocks and later passes redraw the records and the clip overlay from
        // recordList.
        if (msgType != PushMsgType.ALL) {
            Log.i(logTag, "chooseMsgType!=PushMsgType.ALL");
            timeAxisView.setVideoBlocks(null);
            timeAxisView.updateRulerBlocks(null);
            LinkedList<RulerController.VideoBlock> msgBlocks = TimeBlockConverter.toVideoBlocks(messageList);
            timeAxisView.setVideoBlocks(msgBlocks);
        } else if (skipFirstFilter) {
            skipFirstFilter = false;
        } else if (recordList != null) {
            boolean mserver = false;
            // Any cloud type other than alert-record is passed to the converter as a flag. It
            // needs cloudInfo, which is non-null whenever cloudOpened is true.
            if (cloudOpened &&
                    cloudInfo.getServiceInfo().getServiceRecordType() != ServiceRecordType.ALERT_RECORD) {
                mserver = true;
            }
            long createMillis = cloudInfo.getServiceInfo().getCreateTime();
            LinkedList<RulerController.VideoBlock> recordBtn = TimeBlockConverter.toVideoBlocksFromRecords(recordList, createMillis, mserver);
            timeAxisView.setVideoBlocks(recordBtn);

            LinkedList<RulerController.VideoBlock> overlay = TimeBlockConverter.toVideoBlocksFromRecords(clipRecordList, createMillis, mserver);
            timeAxisView.updateRulerBlocks(overlay);
        }

        // Message markers go to the ruler on every pass, whatever the type, and an empty result
        // feeds the empty page.
        timeAxisView.updateRulerBlocks(TimeBlockConverter.toVideoBlocks(messageList));

        updateMessageEmptyState(messageList.size() == 0);

        alertMsgTagList.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronized, and it copies the elements, so later changes to the caller's list do not reach
     * the stored list. A null field is first recreated with the incoming size.
     */
    public synchronized void setMessageList(@NonNull List<AlarmMessage> messageList) {
        if (this.messageList == null) {
            this.messageList = new ArrayList<>(messageList.size());
        }
        this.messageList.clear();
        this.messageList.addAll(messageList);
    }

    /**
     * 获取告警消息icon id
     *
     * @param alarmMessage
     * @return
     */
    private int getWarnIconId(AlarmMessage alarmMessage) {
        return AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg());
    }

    /**
     * 记录本次播放参数，供重试使用
     *
     * @param startTime
     * @param lastTime
     * @param nextTime
     * @param byHand
     * @param isClipsVideo
     * @param msgCreateTime 消息创建的时间
     */
    private void setPlayParams(long startTime, long lastTime, long nextTime, boolean byHand, int
            isClipsVideo, long msgCreateTime) {
        playStartTime = startTime;
        playLastTime = lastTime;
        playNextTime = nextTime;
        playByHand = byHand;
        playClipsType = isClipsVideo;
        playMsgCreateTime = msgCreateTime;
    }

    /**
     * Clips can be watched as soon as any entry is not expired when fetched. Example: entries
     * [expired, valid] give true, and an empty or null list gives false. Only the first entry
     * decides probation.
     */
    @Override
    public void onCvrLoaded(List<DeviceCVRInfo> list) {
        boolean canWatch = false;
        if (list != null && list.size() > 0) {
            probation = list.get(0).isProbationService();
            // 只要有一个服务未过期即可观看
            for (DeviceCVRInfo info : list) {
                Log.i(logTag, "onDeviceCVRInfo: " + info.toString());
                if (!info.isExpiredWhenFetched()) {
                    canWatch = true;
                    break;
                }
            }
        }
        canWatchClips = canWatch;
        LogUtil.s(logTag, "onDeviceCVRInfo, isCanWatchClips = " + canWatchClips);
        videoEventListener.onValueChanged("updateCloudInfo", canWatchClips);
    }

    public void setSelectedMsg(AlarmMessage message) {
        selectedMsg = message;
    }

    /**
     * In restricted mode on a shared device without play permission, a toast is posted on the UI
     * thread and nothing plays. Otherwise the axis moves to the item's start and the runnable
     * plays it once the move is done.
     */
    void onClickItemImage(TimeAxisItem<AlarmMessage> selectedItem) {
        Log.d(logTag, "onClickItemImage msg:" + String.valueOf(selectedItem.data));
        Log.i(logTag, "onClickItemImage hasPlayPermission:" + hasPlayPermission);
        selectedMsg = selectedItem.data;
        if (VelravikApplication.isRestrictedMode() && DeviceHelper.isVelravikShareDevice(device)) {
            //分享设备
            if (!hasPlayPermission) {
                //无播放权限
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new NoPermissionToastRunnable(this, selectedItem));
                }
                return;
            }
        }

        timeAxisView.setCurrentTimeSecondsWithCallback(selectedItem.startTime, new PlayClickedMessageRunnable(this, selectedItem));

    }

    void forwardMsgTypeEvent(CloudMessageTypeEvent event) {
        sdRecordLoader.getByTag(event);
    }

    /**
     * 根据faceName加载图片
     *
     * @param faceName
     * @param imageView
     * @param alarmMessage
     */
    void loadFaceImage(final String faceName, final ImageView imageView, AlarmMessage alarmMessage) {
        // Uses the first detail of the first relation of the face whose name matches, with the
        // HTTPS scheme prefixed, loaded circle-cropped by Glide. The alarm icon is used when the
        // list is empty, the name is missing, the URL data is missing, or the download fails.
        if ((userFaceList != null && !userFaceList.isEmpty())) {
            boolean hasfaceName = false;
            for (final UserFaceInfo userFaceInfo : userFaceList) {
                if (TextUtils.equals(faceName, userFaceInfo.getUserFaceName())) {
                    hasfaceName = true;
                    if (userFaceInfo.getUserFaceRelationList() != null && !userFaceInfo
                            .getUserFaceRelationList().isEmpty() &&
                            userFaceInfo
                                    .getUserFaceRelationList().get(0).getFaceDetailList() != null
                            && !userFaceInfo.getUserFaceRelationList().get(0)
                            .getFaceDetailList().isEmpty()) {
                        String picUrl = "https://" + userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList().get(0).getFaceUrl();
                        Glide.with(VelravikApplication.getInstance())
                                .load(picUrl)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .error(AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg()))
                                .into(imageView);
                    } else {
                        Log.w(logTag, "missing url info");
                        imageView.setImageResource(AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg()));
                    }
                    break;
                }
            }
            if (!hasfaceName) {
                Log.w(logTag, "faceName not found in  faceUserInfoList");
                imageView.setImageResource(AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg()));
            }
        } else {

            imageView.setImageResource(AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg()));
        }
    }

    /**
     * Stores the new date and clears both empty flags so that the empty page hides while loading.
     * The listener gets "stopVideo" only when keepPlaying is false.
     */
    public void onDateSelected(int year, int month, int dayOfMonth) {
        SpecialCloudAndSDFragment2.this.year = year;
        SpecialCloudAndSDFragment2.this.month = month;
        SpecialCloudAndSDFragment2.this.day = dayOfMonth;
        updateTimelineEmptyState(false);
        updateMessageEmptyState(false);

        timeAxisView.resetAll();
        if (recordPresenter != null)
            recordPresenter.selectDate(this.year, this.month, this.day);

        if (!keepPlaying && videoEventListener != null) {
            videoEventListener.onValueChanged("stopVideo", null);
        }
    }

    /**
     * No dialog opens until the faces have loaded. With 10 or more faces the input is disabled and
     * shows the limit hint.
     */
    void showAddFaceDialog(final Face face) {
        if (userFaceList == null) {
            return;
        }
        final EditDialog editDialog = EditDialog.create(getContext());
        editDialog.setTitleText(getResources().getString(R.string.ir_face_edit));
        editDialog.showTip(getContext().getResources().getString(R.string.add_exist_user_face));
        if (userFaceList.size() >= 10) {
            editDialog.setHintAndDisable(getContext().getResources().getString(R.string.face_max_10));
        }
        editDialog.setGravityAndName(Gravity.BOTTOM, "");
        editDialog.show();
        editDialog.setListener(new FaceNameDialogListener(this, face));
    }

    public void setEventListener(SettingChangeListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    /**
     * canPlay2 is not used; the call goes straight to onPlayVideo.
     */
    public void playVideo(long startTime, long lastTime, long nextTime, boolean byHand, int isClipsVideo, long msgCreateTime, boolean canPlay2) {
        LogUtil.d(logTag, "onPlayVideo,1-- Hor startTime: " + startTime + ",mCurrentPlayTimeSec = " + currentPlayTimeSec + ";[" +
                DateShiftUtil.formatTime((int) startTime / 1000) + "]");
        onPlayVideo(startTime, lastTime, nextTime, byHand, isClipsVideo, msgCreateTime);
    }

    /**
     * startTime is an offset in milliseconds within the selected day. Example: an offset of
     * 3,600,000 gives currentPlayTimeSec 3600 and currentTimeStamp equal to the day's formatDate
     * value plus 3,600,000.
     */
    @Override
    public void onPlayVideo(long startTime, long lastTime, long nextTime, boolean byHand, int isClipsVideo,
                               long msgCreateTime) {
        setPlayParams(startTime, lastTime, nextTime, byHand, isClipsVideo, msgCreateTime);

        currentTimeStamp = TimeDiffUtil.formatDate(year, month, day) + startTime;
        currentPlayTimeSec = (int) startTime / 1000;

        LogUtil.d(logTag, "onPlayVideo, startTime: " + startTime + ",mCurrentPlayTimeSec = " + currentPlayTimeSec + ";[" +
                DateShiftUtil.formatTime(currentPlayTimeSec) + "], currentTimeStamp: " + currentTimeStamp +
                ",DateUtil.formatDate(mYear, mMonth, mDay)=" + TimeDiffUtil.formatDate(year, month,
                day));

        switch (presenter) {
            case CLOUD:
                if (isClipsVideo > 0) {
                    clipsVideoPlaying = true;
                    LogUtil.d(logTag, "onPlayVideo, isStartClipsVideo = true, nextTime = " + nextTime + ","
                            + " msgCreateMillis = " + msgCreateTime + ";--[" + DateShiftUtil.formatTime(currentPlayTimeSec) + "]");

                    clipsNextTime = nextTime;
                    // Type 2 without probation resumes the clip at the distance between the play
                    // time and the message time. Example: the message at the day start plus
                    // 3,590,000 and playback at plus 3,600,000 give an offset of 10,000. Any other
                    // case plays from the clip start and moves the play second to the message's
                    // second of the day.
                    if ((isClipsVideo == 2 && !probation)) {
                        startClipsVideo(savedTag, Math.abs(currentTimeStamp - msgCreateTime), msgCreateTime);
                    } else {
                        currentPlayTimeSec = DateShiftUtil.getSecondOfDay(msgCreateTime);

                        startClipsVideo(savedTag, 0, msgCreateTime);
                    }
                } else {
                    // A non-clip cloud request is passed to the listener, and any exception it
                    // throws is only printed.
                    clipsVideoPlaying = false;
                    LogUtil.d(logTag, "onPlayVideo, is not ClipsVideo");
                    try {
                        videoEventListener.onStateChanged(true, startTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case DISK:
                recordPresenter.playSdVideo(currentTimeStamp, pageNo);
                break;
            default:
                break;
        }
    }

    /**
     * A create time of -1 continues currentPushMsg at the new offset. Any other value selects the
     * stored message for that time and notifies clipsProgressListener first. A missing message or
     * a non-zero offset builds a placeholder message with a 7,200,000 ms record length for this
     * device.
     */
    public void startClipsVideo(String deviceCode, long start_time_offset, long pushMsgCreatetime) {
        LogUtil.d(logTag, "startClipsVideo, pushMsgCreatetime : " + pushMsgCreatetime +  ", start_time_offset: " + start_time_offset);
        if (pushMsgCreatetime != -1) {
            //通过创建时间获取消息
            currentPushMsg = pushMsgMap.get(pushMsgCreatetime);

            if (clipsProgressListener != null) {
                clipsProgressListener.onPushMsgSelected(currentPushMsg);
            }

            if (currentPushMsg != null && start_time_offset == 0) {
                playPresenter.playClips(deviceCode, currentPushMsg, start_time_offset, true);
            } else {
                PushMsg pushMsg = new PushMsg();
                pushMsg.setCreateTime(pushMsgCreatetime);
                pushMsg.setRecordTimeLen(7200000L);
                pushMsg.setRecordPath(":8080/clips/");
                pushMsg.setDeviceId(deviceCode);
                currentPushMsg = pushMsg;
                playPresenter.playClips(deviceCode, pushMsg, start_time_offset, true);
            }
        } else {
            if (currentPushMsg != null) {
                playPresenter.playClips(deviceCode, currentPushMsg, start_time_offset);
            }
        }
    }

    @Override
    public void onStopVideo(long position, long timeStamp, boolean isClip) {
        if (presenter == DeviceCategory.DISK) {
            SettingChangeListener listener = videoEventListener;
        }
    }

    /**
     * Sets the device code and the category that every category check in this class reads.
     */
    public static SpecialCloudAndSDFragment2 newInstance(String deviceCode, DeviceCategory dataType){
        SpecialCloudAndSDFragment2 fragment = new SpecialCloudAndSDFragment2();
        fragment.setSavedTag(deviceCode);
        fragment.setVideoSource(dataType);
        return fragment;
    }

    /**
     * 获取选择类型数据列表
     *
     * @param messageTypeEvent 类型事件
     */
    void applyMsgTypeFilter(CloudMessageTypeEvent messageTypeEvent) {
        PushMsgType type = messageTypeEvent.getType();
        long startTime = dayStartMillis, endTime;
        if (startTime == 0) {
            startTime = TimeDiffUtil.getTodayStart();
            endTime = System.currentTimeMillis();
        } else {
            endTime = startTime + oneDayMillis;
        }
        if (msgTypePresenter != null) {
            messageList.clear();
        }
        unsubscribeLoading();
        updateMessageEmptyState(false);
        timeAxisView.resetList();

        showLoading();
        loadSubscription = warnMessageLoader.loadWarningMessages(deviceId, type.getNum(), startTime, endTime);
        msgType = type;
        if (type == PushMsgType.FACE_DETECT) {
            // Only the stranger-face label selects the stranger flag; any other face-detect label
            // selects known faces.
            if (R.string.stranger_face == messageTypeEvent.labelId) {
                faceFilterType = STRANGER_FACE_FLAG;
            } else {
                faceFilterType = KNOWN_FACE_FLAG;
            }
        }
    }

    /**
     * The response code decides the no-card layout, and the screen is locked to portrait.
     */
    @Override
    public void onCommandResponse(BaseCmdResponse baseCmdResponse) {
        showNoSdView(baseCmdResponse.getCode());
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A null response shows the retry layout. A size of zero shows the error-detail layout in
     * portrait. Otherwise rotation is allowed, the date goes back to today, and only the user's
     * own device loads the record list.
     */
    @Override
    public void onSdcStatus(GetSdcStatusResponse getSdcStatusResponse) {
        if (paused) return;

        if (getSdcStatusResponse != null) {
            sdSize = getSdcStatusResponse.getSdSize();
            if (sdSize == 0) {
                showNoSdView(8752);
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                resetToToday();
                if (DeviceHelper.isMyDevice(device)) {
                    timeAxisView.resetAll();
                    hideLoadingView("showSDState resetAll");
                    showLoading();
                    loadRecordList();
                } else {
                    hideLoadingView("showSDState");
                }
            }
        } else {
            hideLoadingView("showSDState");
            showSdRetryLayout();
        }
    }

    /**
     * Hides the not-open banner, then sets cloudOpened from the detail state and passes it on to
     * the listener and the application's VIP flag. Only an open service in the CLOUD category
     * loads the records and uses the service cycle days. CLOUD_SINGLE plays warnMsg instead.
     */
    @Override
    public void onCloudInfo(CloudInfo cloudInfo) {
        if (paused) return;

        this.cloudInfo = cloudInfo;
        cloudDetailState = cloudInfo.getDetailState();

        cloudNotOpenRl.setVisibility(View.GONE);
        // A null state counts as not opened and also shows a timeout toast.
        if (cloudDetailState == null) {
            LogUtil.e(logTag, "showCloudInfo, cloud detail state is null");
            ToastUtil.showToast(BaseApplication.appContext, R.string.timeout);
            cloudOpened = false;
            if (videoEventListener != null) {
                videoEventListener.onValueChanged("updateCloudInfo", cloudOpened);
            }

            VelravikApplication.getInstance().setVipUser(cloudOpened);

        } else {
            LogUtil.e(logTag, "showCloudInfo, mCloudDetailState\uff1a" + cloudDetailState
                    .toString());
            switch (cloudDetailState) {
                case NOT_OPEN:
                case HAS_EXPIRED:
                    cloudOpened = false;

                    VelravikApplication.getInstance().setVipUser(cloudOpened);

                    if (videoEventListener != null) {
                        videoEventListener.onValueChanged("updateCloudInfo", cloudOpened);
                    }

                    this.cloudInfo.setOpened(false);
                    // A service that was never opened or has expired still lists records for the
                    // user's own device.
                    if (DeviceHelper.isMyDevice(device)) {
                        loadRecordList();
                    }
                    resetToToday();
                    break;
                case NEAR_EXPIRE:
                case OPENED_NORMAL:
                    cloudOpened = true;

                    if (videoEventListener != null) {
                        videoEventListener.onValueChanged("updateCloudInfo", cloudOpened);
                    }

                    VelravikApplication.getInstance().setVipUser(cloudOpened);

                    this.cloudInfo.setOpened(true);

                    switch (presenter) {
                        case CLOUD:
                            cycleDays = cloudInfo.getServiceInfo().getCycleDays();
                            loadRecordList();
                            resetToToday();
                            break;
                        case CLOUD_SINGLE:
                            recordPresenter.playWarnMsg(warnMsg, 0);
                            break;
                        default:
                            break;
                    }

                    break;
                case NOT_SUPPORT:
                    cloudOpened = false;

                    VelravikApplication.getInstance().setVipUser(cloudOpened);

                    if (videoEventListener != null) {
                        videoEventListener.onValueChanged("updateCloudInfo", cloudOpened);
                    }

                    this.cloudInfo.setOpened(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies a loaded record list, or handles a failed load when the list is null. It returns
     * early once the activity is gone so that no detached view is touched.
     */
    @Override
    public void onCloudRecords(ArrayList<CloudRecordInfo> recordInfoList) {

        if (getActivity() == null || getActivity().isDestroyed()) {
            Log.w(logTag, "showTimelineValue, activity is destroyed");
            return;
        }
        Log.d(logTag, "showTimelineValue");

        if (recordInfoList != null) {
            rlSdcardRetry.setVisibility(View.GONE);

            LogUtil.d(logTag, "showTimelineValue, recordInfoList.size = " + recordInfoList.size());
            recordList = recordInfoList;
            dateChanged = true;
            if (presenter == DeviceCategory.CLOUD) {
                LogUtil.d(logTag, "showTimelineValue, set time line view record info list");

                boolean mServer = false;
                if (cloudOpened &&
                        cloudInfo.getServiceInfo().getServiceRecordType() != ServiceRecordType.ALERT_RECORD) {
                    mServer = true;
                }


                long createTime = cloudInfo.getServiceInfo().getCreateTime();
                Log.d(logTag, "showTimelineValue, before judge, size=" + recordInfoList.size());

                // Splits the clip records from the rest. firstRt is the start of the first
                // non-clip record, or now if there is none. Clips starting at or after it move to
                // clipRecordList. Example: [CLIPS at 100, PLAN at 200, CLIPS at 250] gives firstRt
                // 200, so CLIPS at 250 goes to the overlay and the other two stay.
                long firstRt = System.currentTimeMillis();
                for (CloudRecordInfo recordInfo : recordInfoList) {
                    if (recordInfo.getRecordType() != RecordType.CLIPS) {//找到第一个非金典录像
                        firstRt = recordInfo.getStartTime();
                        break;
                    }
                }
                Log.d(logTag, "showTimelineValue, before judge, firstRt=" + firstRt);

                List<CloudRecordInfo> dropList = new ArrayList<>();
                for (CloudRecordInfo recordInfo : recordInfoList) {
                    if (recordInfo.getRecordType() == RecordType.CLIPS && recordInfo.getStartTime() >= firstRt) {
                        Log.e(logTag, recordInfo.toString());
                        dropList.add(recordInfo);
                    }
                }
                clipRecordList = dropList;
                recordInfoList.removeAll(dropList);

                Log.d(logTag, "showTimelineValue, after judge, size=" + recordInfoList.size() + ", overlay=" + clipRecordList.size());

                LinkedList<RulerController.VideoBlock> recordBtn = TimeBlockConverter.toVideoBlocksFromRecords(recordInfoList, createTime, mServer);
                timeAxisView.setVideoBlocks(recordBtn);

                LinkedList<RulerController.VideoBlock> overlay = TimeBlockConverter.toVideoBlocksFromRecords(clipRecordList, createTime, mServer);
                timeAxisView.updateRulerBlocks(overlay);
                Log.d(logTag, "showTimelineValue, update blocks done");


                // Today's view jumps to now, and another day scrolls to its latest block.
                if (recordInfoList.size() > 0) {
                    updateTimelineEmptyState(false);
                    if (DateShiftUtil.isToday(year, month, day)) {
                        timeAxisView.setCurrentTimeToNow();
                    } else {
                        timeAxisView.scrollToLatestBlock();
                    }
                } else {
                    updateTimelineEmptyState(true);
                }

                // Copies the date, paging, selection, clip state and axis position into cloudInfo
                // and sends it to the listener as the new timeline state.
                if (videoEventListener != null && cloudInfo != null) {
                    Log.d(logTag, "showTimelineValue, communicate");

                    cloudInfo.year = year;
                    cloudInfo.month = month;
                    cloudInfo.day = day;
                    cloudInfo.pageNo = pageNo;
                    cloudInfo.dayRange = dayRange;
                    cloudInfo.selectedTime = selectedTime == 0 ? System.currentTimeMillis() :
                            selectedTime;

                    cloudInfo.clipsPlaying = clipsVideoPlaying;
                    cloudInfo.playableTimeLen = playableTimeLen;
                    cloudInfo.setRecords(recordInfoList);
                    cloudInfo.setCurrentScale(timeAxisView.getCurrentScale());
                    cloudInfo.setCurrentTime(timeAxisView.getCurrentTime());
                    Log.w(logTag, "communicate mDeviceCloudInfo =" + timeAxisView
                            .getCurrentTime());

                    videoEventListener.onValueChanged("timeCloudRulerViewDataChanged", cloudInfo);
                }
            } else {
                // The SD category switches the axis to SD mode. Its records are converted with
                // creation time 0 and without the cloud flag.
                if (presenter == DeviceCategory.DISK) {
                    timeAxisView.setRecordMode(false);
                    timeAxisView.setSdMode(true);
                }

                long time = 0L;
                LinkedList<RulerController.VideoBlock> recordBtn = TimeBlockConverter.toVideoBlocksFromRecords(recordInfoList, time, false);
                timeAxisView.setVideoBlocks(recordBtn);

                if (recordInfoList.size() > 0) {
                    if (DateShiftUtil.isToday(year, month, day)) {
                        timeAxisView.setCurrentTimeToNow();
                    } else {
                        timeAxisView.scrollToLatestBlock();
                    }
                    noSdRl.setVisibility(View.GONE);
                    ivSdError.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    videoEventListener.onValueChanged("no_recording_visiable", false);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    videoEventListener.onValueChanged("no_recording_visiable", true);
                    timeAxisView.setVisibility(View.GONE);
                    if (presenter == DeviceCategory.DISK) {
                        mTvNothingHappend.setText(R.string.message_no_any_sd);
                    }
                }

                if (videoEventListener != null && sdTimelineData != null) {
                    sdTimelineData.year = year;
                    sdTimelineData.month = month;
                    sdTimelineData.day = day;
                    sdTimelineData.pageNo = pageNo;
                    sdTimelineData.dayRange = dayRange;
                    sdTimelineData.selectedTime = selectedTime == 0 ? System.currentTimeMillis() : selectedTime;

                    sdTimelineData.setCurrentScale(timeAxisView.getCurrentScale());
                    sdTimelineData.setCurrentTime(timeAxisView.getCurrentTime());
                    Log.w(logTag, "communicate mDeviceSDInfo =" + timeAxisView.getCurrentTime());
                    sdTimelineData.setRecords(recordInfoList);
                    videoEventListener.onValueChanged("timeSdcardRulerViewDataChanged", sdTimelineData);
                }

                hideLoadingView("showTimelineValue");
            }

            if (recordInfoList.size() > 0) {
                rlSdcardRetry.setVisibility(View.GONE);
            }
        } else {
            recordList = null;

            // The retry layout appears only for a shared device, full access, or an owner device.
            Log.save(logTag, "showTimelineValue, recordInfoList == null");

            if (shareDevice || VelravikApplication.isFullAccess() || ProductFeature.get().isOwnerDevice()) {
                showSdRetryLayout();
            }

        }
    }

    /**
     * On code 0 the cloudInfo snapshot, with play info and the current axis position, goes to the
     * listener as "startCloudVideo". For other codes the time since the cloud start is reported to
     * the host event channel with the code appended. Codes 2 and 80010 are reported there only for
     * the SD category. Every non-zero code also reaches the listener as "cloudMessageSignNull".
     */
    public void handleCloudStartVideo(CloudPlayInfo cloudPlayInfo, int code) {
        if (paused) return;

        LogUtil.d(logTag, "handleCloudStartVideo, dataType:" + presenter);
        if (code == 0) {
            videoStarted = true;
            if (videoEventListener != null) {
                cloudPlayInfo.setCloudOpened(cloudOpened);
                cloudInfo.setCloudPlayInfo(cloudPlayInfo);
                cloudInfo.year = year;
                cloudInfo.month = month;
                cloudInfo.day = day;
                cloudInfo.pageNo = pageNo;
                cloudInfo.dayRange = dayRange;
                cloudInfo.selectedTime = selectedTime == 0 ? System.currentTimeMillis() : selectedTime;
                cloudInfo.clipsPlaying = clipsVideoPlaying;
                cloudInfo.playableTimeLen = playableTimeLen;
                cloudInfo.setRecords(recordList);
                cloudInfo.setCurrentScale(timeAxisView.getCurrentScale());
                cloudInfo.setCurrentTime(timeAxisView.getCurrentTime());
                LogUtil.d(logTag, "handleCloudStartVideo, playableTimeLen:" + playableTimeLen);
                videoEventListener.onValueChanged("startCloudVideo", cloudInfo);
            }
        } else if (code != 2 && code != 80010) {
            long takeTime = System.currentTimeMillis() - VelravikApplication.getInstance().getCloudStartTime();
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getHostContext())
                    .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 1, takeTime, "-40001" + code);
            videoEventListener.onValueChanged("cloudMessageSignNull", Long.valueOf(code));
        } else {
            if (presenter == DeviceCategory.DISK) {
                long takeTime = System.currentTimeMillis() - VelravikApplication.getInstance().getCloudStartTime();
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getHostContext())
                        .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 1, takeTime, "-40001" + code);
            }
            videoEventListener.onValueChanged("cloudMessageSignNull", Long.valueOf(code));
        }
    }

    /**
     * Sends the SD timeline snapshot, with its play info, as "startSDCardVideo".
     */
    public void handleSdStartVideo(SdPlayInfo sdPlayInfo) {
        if (paused) return;

        if (videoEventListener != null) {
            sdTimelineData.year = year;
            sdTimelineData.month = month;
            sdTimelineData.day = day;
            sdTimelineData.pageNo = pageNo;
            sdTimelineData.dayRange = dayRange;
            sdTimelineData.selectedTime = selectedTime == 0 ? System.currentTimeMillis() : selectedTime;
            sdTimelineData.setCurrentScale(timeAxisView.getCurrentScale());
            sdTimelineData.setCurrentTime(timeAxisView.getCurrentTime());
            sdTimelineData.setSdPlayInfo(sdPlayInfo);
            videoEventListener.onValueChanged("startSDCardVideo", sdTimelineData);
        }
    }

    /**
     * Any state other than 1 shows the not-open banner when checkClipsAvailable-style rules allow
     * it through showCloudNotOpen.
     */
    public void showFreeCloudGetState(int state, long expireTime, int trialDays) {
        LogUtil.d(logTag, "showFreeCloudGetState, state = " + state + ", expireTime = " + expireTime + "trialDays = " + trialDays);
        if (state != 1) {
            showCloudNotOpen();
        }
    }

    /**
     * Without cloud, a playable clip plays from its start. Otherwise a message play (msgCreateTime
     * other than -1) opens the picture page and any other call shows the banner. With cloud, a
     * message created more than a day before the service falls to the picture page or the banner;
     * any other message plays its clip.
     */
    public void startWarnRecordList(String deviceCode, PushMsg pushMsg, long msgCreateTime) {
        LogUtil.d(logTag, "startWarnRecordList");

        warnMsg = pushMsg;
        if (!cloudOpened) {
            if (checkClipsAvailable(warnMsg.getCreateTime())) {
                clipsVideoPlaying = true;
                onClipsNext(warnMsg.getCreateTime());
            } else {
                clipsVideoPlaying = false;
                if (msgCreateTime != -1) {//消息播放  无云服务
                    if (warnMsg.getPushId() != null) {
                        MsgPicActivity.startWithEntity(getContext(), warnMsg);
                    }
                } else {
                    showCloudNotOpen();
                }
            }
        } else {
            if (cloudInfo.getServiceInfo().getCreateTime() - warnMsg.getCreateTime() > 0 &&
                    cloudInfo.getServiceInfo().getCreateTime() - warnMsg.getCreateTime() > 86400000L) {
                clipsVideoPlaying = false;
                if (msgCreateTime != -1) {//消息播放  有云服务
                    if (warnMsg.getPushId() != null) {
                        MsgPicActivity.startWithEntityOpen(getContext(), warnMsg, cloudOpened);
                    }
                } else {
                    showCloudNotOpen();
                }
            } else {
                onClipsNext(warnMsg.getCreateTime());
            }


        }
    }

    /**
     * ALL puts the axis in record mode. Any other type turns record mode off and queries the
     * messages of that type between the selected day's start and end.
     */
    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
        if (msgType == PushMsgType.ALL) {
            timeAxisView.setRecordMode(true);
        } else {
            timeAxisView.setRecordMode(false);

            msgTypePresenter.loadMessagesByType(savedTag, msgType, getDayStartTime(), getDayEndTime(),
                    true);//获取指定类型的消息列表
        }
    }

    /**
     * 显示当前播放的视频的状态
     *
     * @param msg
     */
    public void showVideoState(String msg, PlayState
            mediaState) {
        LogUtil.d(logTag, "showVideoState, MediaState : " + mediaState);
        if (paused) return;

        // Cloud playback on a ring device stays in portrait, and everything else follows the
        // sensor.
        if (getActivity() != null && (presenter == DeviceCategory.CLOUD || presenter == DeviceCategory.CLOUD_SINGLE) && DeviceHelper.isRing(DeviceCache.getInstance().getDevice(savedTag))) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        switch (mediaState) {
            // On RUNNING, the time to the first frame is reported from the cloud or the SD start
            // time, each with its own event id. Then the method returns without handling anything
            // further.
            case RUNNING:
                if (presenter == DeviceCategory.CLOUD || presenter == DeviceCategory.CLOUD_SINGLE) {
                    long startTime = VelravikApplication.getInstance().getCloudStartTime();
                    long stopTime = System.currentTimeMillis();
                    long takeTime = stopTime - startTime;
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getHostContext()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, takeTime, "0");
                } else if (presenter == DeviceCategory.DISK) {
                    long startTime = VelravikApplication.getInstance().getSdStartTime();
                    long stopTime = System.currentTimeMillis();
                    long takeTime = stopTime - startTime;
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getHostContext()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1003", 0, takeTime, "0");
                }
                switch (presenter) {
                    case CLOUD:
                    case DISK: {
                        boolean playingClips = clipsVideoPlaying;
                        return;
                    }
                    default:
                        return;
                }
            case IDLE:
                presenter.ordinal();
                break;
            // When a clip ends and a next clip time is set, that clip plays. The RECORD category
            // closes the activity.
            case END:

                if (clipsVideoPlaying) {
                    LogUtil.d(logTag, "showVideoState, clipsNextTime  :" + clipsNextTime);
                    if (clipsNextTime != 0) {
                        onClipsNext(clipsNextTime);
                    }

                }
                if (presenter == DeviceCategory.RECORD && getActivity() != null) {
                    getActivity().finish();
                }

                break;
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.getInstance(), R.string.video_start_failure);

                break;
            default:
                break;
        }
    }

    /**
     * Hands over the fragment's own list, so the picker sees later changes to it.
     */
    @Override
    public void bindContentPick(ContentPickHolder viewHolder) {
        viewHolder.setMessages(messageList);
    }

    /**
     * Only non-cloud fragments react, and only while visible. Sleep and offline block the page
     * with the overlay, and coming back online refreshes the SD status.
     */
    public void onDeviceStateChanged(PlayerMode.DeviceOnlineState state) {
        if (presenter == DeviceCategory.CLOUD) {
            return;
        }
        if (!isViewVisible()) {
            return;
        }
        switch (state) {
            case ONLINE:
                interceptTouchEventRelativeLayout.setVisibility(View.GONE);
                hideLoadingView("ONLINE");
                // 从休眠或离线恢复时重新获取SD卡状态
                if (onlineState == PlayerMode.DeviceOnlineState.SLEEP
                        || onlineState == PlayerMode.DeviceOnlineState.OFFLINE) {
                    recordPresenter.getSdcStatus();
                }
                onlineState = PlayerMode.DeviceOnlineState.ONLINE;
                break;
            case SLEEP:
                interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                timeAxisView.setVisibility(View.GONE);
                mTvSDCardStateTips.setText(R.string.device_sleep_not_open_sdcard_video);
                onlineState = PlayerMode.DeviceOnlineState.SLEEP;
                break;
            case OFFLINE:
                interceptTouchEventRelativeLayout.setVisibility(View.VISIBLE);
                timeAxisView.setVisibility(View.GONE);
                mTvSDCardStateTips.setText(R.string.device_offline_not_open_sdcard_video);
                onlineState = PlayerMode.DeviceOnlineState.OFFLINE;
                break;
            default:
                break;
        }
    }

    @Override
    public void onToastMessage(String msg) {
        ToastUtil.showToast(getContext(), R.string.fetch_info_failed_tip);
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.s(logTag, "onDeviceCVRInfoError throwable=" + LogUtil.codeOf(throwable));
    }

    /**
     * Items are dropped in restricted mode for a shared-feature device not shared with this user.
     * The records still go through onCloudRecords in every case.
     */
    @Override
    public void showTimeline(List<TimeAxisItem<?>> timeAxisItemList, ArrayList<CloudRecordInfo> recordInfoList) {
        if (getActivity() == null)
            return;
        Log.d(logTag, "onLoadDeviceRecordSuccess");
        if (ProductFeature.get().hasJsonRecList()) {
            alertMsgTagList.setVisibility(View.VISIBLE);
        } else {
            Log.d(logTag, "onLoadDeviceRecordSuccess, hide tags");
            alertMsgTagList.setVisibility(View.GONE);
        }
        hideLoadingView("onLoadDeviceRecordSuccess");
        if (VelravikApplication.isRestrictedMode() && !shareDevice && ProductFeature.get().isShareDevice()) {
            timeAxisView.updateAllItems(null);
        } else {
            timeAxisView.updateAllItems(timeAxisItemList);
        }
        onCloudRecords(recordInfoList);
    }

    /**
     * Restarts the current clip at the given offset from its start. Nothing happens before a clip
     * has been selected.
     */
    public void onClipsProgress(long start, long length) {
        if (currentPushMsg != null) {
            Log.d(logTag, "onClipsProgressMillis, pushMsg=" + currentPushMsg.getCreateTime() + ", progress=" + (int) start);
            startClipsVideo(savedTag, start, currentPushMsg.getCreateTime());
        }
    }

    public void setClipsProgressListener(PushMsgListener listener) {
        this.clipsProgressListener = listener;
    }

    /**
     * 获取下载的视频信息
     *
     * @param type
     * @param serviceRecordType
     * @return
     */
    public PushMsg getDownloadMsg(DownloadType type, ServiceRecordType serviceRecordType) {
        switch (type) {
            case downSD:
                if (selectedMsg == null) {
                    return null;
                }
                if (recordList != null) {
                    Log.d(logTag, "getCreateTime = " + selectedMsg.getPushMsg().getCreateTime());
                    long ts = TimeDiffUtil.formatDate(year, month, day) + getCurrentTime() * 1000 + 500L;
                    Log.d(logTag, "downSD,TS=" + ts);
                    for (CloudRecordInfo info : recordList) {
                        if (info.getRecordType() != RecordType.PLAN_RECORD && info.getStartTime() < ts && ts < info.getStartTime() +
                                info.getTimeLen()) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setCreateTime(info.getStartTime());
                            pushMsg.setTimeLen(info.getTimeLen());
                            Log.d(logTag, "timeLen\uff1a" + info.getTimeLen() + "," + info.getRealTimeLen() + "," + ts + ",type:" + info
                                    .getRecordType());
                            return pushMsg;
                        }
                    }
                }

                break;
            case downCilps:
                if (selectedMsg == null) {
                    Log.d(logTag, "WM == null!");

                    if (recordList != null && serviceRecordType != null) {
                        if (serviceRecordType.equals(ServiceRecordType.ALERT_RECORD)) {
                            long ts = TimeDiffUtil.formatDate(year, month, day) + getCurrentTime() * 1000 + 1000L;
                            Log.d(logTag, "getDownloadType,ts = " + ts + ",size = " + clipRecordList.size());
                            for (CloudRecordInfo info : recordList) {
                                Log.d(logTag, info.getStartTime() + "," + info.getTimeLen() + "," + info.getRealTimeLen());
                                if (info.getStartTime() < ts && ts < info.getStartTime() +
                                        info.getTimeLen() * 1000L) {
                                    PushMsg pushMsg = new PushMsg();
                                    pushMsg.setCreateTime(info.getStartTime());
                                    return pushMsg;
                                }
                            }
                        }
                    }
                } else {
                    return selectedMsg.getPushMsg();
                }
                break;
            default:
                break;
        }
        return null;
    }

    private void onSelectedTime(long time) {

    }

    @Override
    public void showDeviceName(String deviceName) {
    }

    @Override
    public void onTaskDone() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showLoadFailed() {
    }

    @Override
    public void showCloudInfo(CloudInfo cloudInfo, boolean isChargeCloud) {
    }

    @Override
    public void onPushed(List<Long> list, PushMsgType type) {
    }

    public void onFilterChanged(int selectedType) {
    }

    @Override
    public void onProgress(long time) {
    }

    @Override
    public void onDownloadResult(DownLoadResult result) {
    }

    @Override
    public void onCancel(Throwable throwable) {
    }

    @Override
    public void showRecords(ArrayList<CloudRecordInfo> recordInfoList) {
    }

    @Override
    public void onPushFailed(List<Long> list, PushMsgType type) {
    }

    @Override
    public void onRoomNamesLoaded(List<String> list) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    @Deprecated
    public void onCloudRecordsUpdated(List<CloudRecordInfo> recordInfoList) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onDeleted() {
    }

    @Override
    public void showAllMessages(List<AlarmMessage> list) {
    }

    public void onLoadError(int code) {
    }

    public void onClipsNext(long time) {
        // Plays the alarm clip created at time from its start.
        startClipsVideo(savedTag, 0, time);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    public void onMessageListChanged(@NonNull List<AlarmMessage> list) {
    }

    @Override
    public void onTimeAxisPosition(int index) {
    }

    @Override
    public void setDeviceDir(String account) {
    }

    @Override
    public void onProgress(int state) {
    }

    @Override
    public void onRenameError(String msg) {
    }

    /**
     * The presenter's cloud-loaded callback starts today's message load.
     */
    @Override
    public void onCloudLoaded() {
        onCloudInfoLoaded();
    }

    @Override
    public void onOutOfLimit() {
    }

    @Override
    public void bindRemoteService2() {
    }

    @Override
    public void onRecordProgress(int fileId, long startTime, int state) {
    }

    @Override
    public void onPlayerState(DeviceGroup deviceGroup, int state) {
    }

    @Override
    public void onPlayerEvent(DeviceDownloadInfo deviceDownloadInfo) {
    }

    /**
     * Told which push message a clip is about to play, before the play request goes out.
     */
    public interface PushMsgListener {
        void onPushMsgSelected(PushMsg pushMsg);
    }

    /**
     * Receives playPresenter's clip and warning-message callbacks and reads and writes the outer
     * fragment's state. Lookups run on an IO thread and are tracked in subscriptions, so onPause
     * cancels them.
     */
    class WarnMsgListener implements WarnMsgView, com.zendanor.video.device.view.PushMsgView {
        private WarnMsgListener() {
        }

        SpecialCloudAndSDFragment2 fragment() {
            return SpecialCloudAndSDFragment2.this;
        }

        public void onWarnMsgFindSnap(long time) {
            if (pendingWarnQuery) {
                pendingWarnQuery = false;
                Log.d(logTag, "onWarnMsgNull, findSnap isOpenCloud =" + cloudOpened);
                subscribeWarnMsg(time, cloudOpened);
            }
        }


        @Override
        public void onPushList(List<PushMsg> pushMsgList) {
            LogUtil.d(logTag, "onWarnMsgNormal, push msg size = " + pushMsgList.size());
            recordPresenter.setPushMsgList(pushMsgList);
        }

        /**
         * A create time of -2, or clips that can be watched, gives "cloudMessageSignNull". Any
         * other case gives "cloudMessageSignNoCloud".
         */
        @Override
        public void onPushTime(long msgCreateTime) {
            Log.i(logTag, "onWarnMsgNull, msgCreateTime:" + msgCreateTime);
            if (!canWatchClips && msgCreateTime != -2) {
                videoEventListener.onValueChanged("cloudMessageSignNoCloud", msgCreateTime);
            } else {
                videoEventListener.onValueChanged("cloudMessageSignNull", msgCreateTime);
            }
        }

        /**
         * The lookup runs on Schedulers.io(). Its result must come back through notifyWarnMsg so
         * that UI work happens on the main thread.
         */
        private void subscribeWarnMsg(long createTime, boolean open) {
            Subscription subscription = Observable.just(createTime)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new FindWarnMsgAction(this, open), new WarnMsgErrorAction(this));
            subscriptions.add(subscription);
        }

        //在主线程中通知查询到的推送消息
        void notifyWarnMsg(PushMsg pushMsg, boolean open) {
            // A detached fragment has no activity, and then the result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new NotifyWarnMsgRunnable(this, open, pushMsg));
            }
        }

        /**
         * Saves the message and its playable length, which later snapshots send as
         * playableTimeLen, resets the message index, and plays from the given offset.
         */
        @Override
        public void onPushMessage(PushMsg pushMsg, long timeLen, long playableTime, int startTimeOffset) {
            LogUtil.d(logTag, "onWarnMsgNormal, playable time len: " + playableTime + ", timeLen: " +
                    timeLen + ", start time offset: " + startTimeOffset);
            warnMsg = pushMsg;
            playableTimeLen = playableTime;
            warnMsgIndex = 0;
            recordPresenter.playWarnMsg(pushMsg, startTimeOffset);
        }
    }
}
