/*
 * Shows one day of a device's cloud recordings and alarm messages on a scrollable time axis, with
 * a row of tags that filters the messages by type. Each load starts in loadCloudRecords, which
 * clears the shared lists, shows the loading view and queues work on the thread pool. Messages
 * come first from the CloudDbHelper cache and then from the server through msgFetcher;
 * onOneDayWarningLoaded turns each one into a CLIPS record in recordInfos. Recordings come through
 * loadDayRecords, and onTimeInfoSuccess posts the result to the time axis. The many helper classes
 * get this fragment and work on its package-visible fields. Face data arrives through the FaceView
 * callbacks and feeds face icons and the add-face dialog.
 */
package com.garviza.video.plugin.playback.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.garviza.video.plugin.c314.test.db.CloudDbHelper;
import com.garviza.video.plugin.c314.test.loading.LoadingListener;
import com.garviza.video.plugin.panorama.test.cloud.CvrServiceHolder;
import com.garviza.video.plugin.databinding.FragmentIjkCloudBinding;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.PushMsgFetcher;
import com.zendanor.video.settings.hqfrs.FaceView;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelper;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelperImpl;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 云录像.
 */
public class CloudTimelineFragment extends TestBaseFragment implements FaceView {
    private static final String TAG = "IJKCloudFragment";

    private static final int REQUEST_CODE_FIRST = 101;
    private static final int REQUEST_CODE_SECOND = 102;

    /**
     * Bundle key under which newInstance stores the device id and onCreate reads it back.
     */
    private static final String ARG_DEVICE_ID = "param1";

    // arguments
    String deviceId;

    // view
    FragmentIjkCloudBinding binding;

    // utils
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Created in initData; loadWarningMessages uses it, so it must not run before onViewCreated.
     */
    private PushMsgFetcher msgFetcher;

    // data
    ArrayList<CloudRecordInfo> recordInfos = new ArrayList<>();
    /**
     * Holds the messages that passed the current type filter; refreshMessagesForType clears and
     * rebuilds it.
     */
    private LinkedList<AlarmMessage> typeMessages = new LinkedList<>();
    /**
     * loadDayRecords may set this to the same object as recordInfos rather than a copy, so changes
     * to one then show in the other.
     */
    ArrayList<CloudRecordInfo> displayList = new ArrayList<>();
    /**
     * Every alarm message of the loaded day; loadCloudRecords clears it and loadOneDayMessages
     * adds cached messages to it.
     */
    LinkedList<AlarmMessage> alarmMessages = new LinkedList<>();
    PushMsgType typeFilter = PushMsgType.ALL;
    private FilterTagAdapter tagAdapter;
    int loadIndex;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the length of one loaded day.
     */
    long dayMillis = 24 * 60 * 60 * 1000L;
    long lastRequestTime;
    CloudDbHelper dbHelper;

    VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> itemViewBinder = new CloudRecordBinder(this);
    /**
     * Create time from which the server message query continues: the last cached message's time on
     * a cache hit, or the day start when nothing is cached.
     */
    long lastCreateTime;

    /**
     * Created on first use in schedulePlay and unsubscribed in onDestroy.
     */
    private rx.Scheduler.Worker worker;
    /**
     * Loaded in initData; onProgressChanged reloads only while this is non-null.
     */
    CloudInfo deviceCloudInfo;

    /**
     * year, month and day stay 0 until onProgressChanged sets them, and any 0 makes
     * getSelectedDayMillis use the default time.
     */
    int year;
    int month;
    int day;
    int retryCount;
    /**
     * Static, so every instance shares it; loadCloudRecords resets it to 0 at the start of each
     * load.
     */
    static int count = 0;

    private int loadingCount = 0;

    /**
     * 20 core and 50 max threads with a queue of 100; with ThreadPoolExecutor's default policy a
     * task submitted while all 50 threads are busy and the queue is full throws
     * RejectedExecutionException.
     */
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            20, 50,
            1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100));
    private PushMsgType selectedType = PushMsgType.ALL;
    /**
     * Static message page size: loadOneDayMessages sets 30 after a cache hit and 99 after a miss,
     * and loadWarningMessages passes it to the server query.
     */
    static int loadLimit = 30;
    long queryStart;
    private int pendingPage;
    FaceHelper faceHelper;
    /**
     * Null until onGetFaceUserInfoList runs; while null, showFaceDialog does nothing and
     * setFaceImage shows the message type icon.
     */
    List<UserFaceInfo> faceList;
    private LoadingListener loadingListener;


    public static CloudTimelineFragment newInstance(String deviceId) {
        CloudTimelineFragment fragment = new CloudTimelineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to TimeDiffUtil.defaultTime() when any of year, month or day is 0, which is the
     * case before the first onProgressChanged call.
     */
    private long getSelectedDayMillis() {
        return year == 0 || month == 0 || day == 0 ?
                TimeDiffUtil.defaultTime() : TimeDiffUtil.toMillis(year, month, day);
    }

    private void selectFaceMessage() {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so the
        // code falls back to the first tag; when neither is on screen, nothing is clicked.
        RecyclerView.ViewHolder holder = binding.rvMsgtype.findViewHolderForAdapterPosition(tagAdapter.findRecognizedFacePosition());
        if (holder != null) {
            holder.itemView.performClick();
            Log.i(TAG, "freshMsg: to face postiton");
        } else {
            holder = binding.rvMsgtype.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.itemView.performClick();
                Log.i(TAG, "freshMsg: all postiton");
            }
        }
    }

    // implements FaceView
    @Override
    public void onAddFaceSuccess(String faceId) {
        ToastUtil.show(getContext(), R.string.add_face_success);
        // Reloading the faces refreshes faceList through onGetFaceUserInfoList, so the new face
        // can be matched by name.
        faceHelper.loadFaces();
        selectFaceMessage();
    }

    // implements FaceView
    @Override
    public void onRequestFailed(String tip) {
        ToastUtil.show(getContext(), R.string.fetch_info_failed_tip);
    }

    // implements FaceView
    @Override
    public void onGetFaceIds(List<String> faceIds) {

    }


    @Override
    public void onGetFaceUserInfoList(List<UserFaceInfo> faceUserInfoList) {
        this.faceList = faceUserInfoList;
    }


    // implements FaceView
    @Override
    public void onGetFaceMaxLimit(int faceMaxLimit) {

    }

    // implements FaceView
    @Override
    public void onSetFaceMaxLimit(int faceMaxLimit) {

    }

    // implements FaceView
    @Override
    public void onFaceUserListResponse(String faceUserListRsp) {

    }

    // implements FaceView
    @Override
    public void onFaceTypeListResponse(String faceTypeListRsp) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, deviceId stays
        // null.
        if (getArguments() != null) {
            deviceId = getArguments().getString(ARG_DEVICE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ijk_clound, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (worker != null && !worker.isUnsubscribed()) {
            Log.i(TAG, "worker 释放！！");
            worker.unsubscribe();
        }
        // Idle threads, core ones included, then end after the 1 s keep-alive; the pool itself is
        // not shut down.
        executor.allowCoreThreadTimeOut(true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume isNeedFreshCloudData=" + VelravikApplication.initialized);
        // The application flag marks cloud data to be refreshed; clearing it first means the next
        // resume won't reload unless the flag is set again.
        if (VelravikApplication.initialized) {
            VelravikApplication.initialized = false;
            long millis = getSelectedDayMillis();
            long now = System.currentTimeMillis();
            // a selected day ends one day later, the default day ends now
            long end = millis != TimeDiffUtil.defaultTime() ? millis + 86400000L : now;
            loadCloudRecords(millis, end);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.w(TAG, "onViewCreated");
        // Order matters: initData creates tagAdapter and dbHelper, which loadCloudRecords needs
        // through loadOneDayMessages.
        initTimeAxis();
        initData();
        faceHelper = new FaceHelperImpl(this);
        faceHelper.loadFaces();
        loadCloudRecords(getSelectedDayMillis(), System.currentTimeMillis());
    }

    /**
     * Resets the shared state for a new day, then starts the seek task and the message load on
     * their own paths.
     */
    private void loadCloudRecords(long start, long end) {
        Log.w(TAG, "getTimeLineInfo");
        count = 0;
        // this load reads the cloud anew, so a resume need not load again for a change made before
        VelravikApplication.initialized = false;
        recordInfos.clear();
        alarmMessages.clear();
        showLoading();
        // The seek task is queued before the message load and runs on a pool thread alongside it.
        executor.execute(new SeekRunnable(this, start));
        boolean ownerDevice = ProductFeature.get().isOwnerDevice();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Owner devices and shared devices with granted permissions load messages through the
        // cache and the server; any other device only gets the range task.
        if (ownerDevice || (device != null && device.getGivenPermissions() != null)) {
            loadOneDayMessages(start, end);
        } else {
            executor.execute(new SeekRangeRunnable(this, start, end));
        }
    }

    final void refreshTagList(boolean refresh) {
        // Posting through the tag list makes VisibilityUpdateTask run on the UI thread after
        // pending layout.
        binding.rvMsgtype.post(new VisibilityUpdateTask(this, refresh));
    }

    @Override
    void onProgressChanged(int year, int month, int day) {
        Log.w(TAG, "checkDate year=" + year + ",month=" + month + ",day=" + day);

        this.year = year;
        this.month = month;
        this.day = day;

        // With no cloud info the chosen date is only stored, and the next load uses it through
        // getSelectedDayMillis.
        if (deviceCloudInfo != null) {
            binding.timeAxisView.resetAll();
            if (binding.llEmptyView.getVisibility() == View.VISIBLE) {
                binding.llEmptyView.setVisibility(View.GONE);
            }
            long start = getSelectedDayMillis();
            // The day is loaded from start up to start plus 86,400,000 ms.
            long end = start + dayMillis;
            loadCloudRecords(start, end);
        }
        // tagAdapter is null until initData has run.
        if (tagAdapter != null) {
            tagAdapter.selectFirst();
        }
    }

    private void initData() {
        deviceCloudInfo = VelravikApplication.getInstance().getCloudItem(deviceId);

        msgFetcher = PushMsgFetcher.create();

        binding.rvMsgtype.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = FilterTagAdapter.create(getActivity(), false);
        binding.rvMsgtype.setHasFixedSize(true);
        binding.rvMsgtype.setAdapter(tagAdapter);
        tagAdapter.setListener(new CloudItemCallback(this));

        dbHelper = new CloudDbHelper(getContext());
    }

    private void initTimeAxis() {
        // Corners of radius 20 px, resized to 300 × 300; loadPreview applies these options, so
        // this must run before any preview loads.
        requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)).override(300, 300);
        binding.timeAxisView.resetAll();
        binding.timeAxisView.setItemViewBinder(itemViewBinder);
        binding.timeAxisView.setOnScrollEndListener(new TimelineScrollListener(this));
        binding.timeAxisView.setItemClickListener(new TimeAxisListener(this));
    }

    private void showLoading() {
        Log.d(TAG, "loading");
        if (loadingListener != null)
            loadingListener.onLoading();
        // The time axis stays hidden after cancelLoading; updateTimelineEmptyState is what shows
        // it again.
        binding.timeAxisView.setVisibility(View.GONE);
        binding.llLoadingView.setVisibility(View.VISIBLE);
        binding.loadingApngView.setImageDrawable(apngDrawable);
        apngDrawable.start();
    }

    protected void cancelLoading(String loadType) {
        Log.d(TAG, "cancelLoading: " + loadType);
        if (loadingListener != null)
            loadingListener.onReady();
        // Hides the empty view as well, so a later updateTimelineEmptyState call decides which
        // view is shown.
        binding.llEmptyView.setVisibility(View.GONE);
        binding.llLoadingView.setVisibility(View.GONE);
        binding.loadingApngView.setImageDrawable(null);
        apngDrawable.stop();
    }

    final void updateTimelineEmptyState(boolean empty) {
        binding.timeAxisView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.llEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public VideoTimeAxisView getTimeAxisView() {
        return binding.timeAxisView;
    }

    @Override
    public int getLayoutResId() {
        // Returns the number of loaded records, or 0 when the list is null.
        return recordInfos != null ? recordInfos.size() : 0;
    }

    public ArrayList<CloudRecordInfo> getDisplayList() {
        // Returns the live list, not a copy.
        return displayList;
    }

    public ArrayList<CloudRecordInfo> getRecordInfos() {
        return recordInfos;
    }

    public int getCurrentTime() {
        return binding.timeAxisView.getCurrentTime();
    }

    public long getSelectedDayStart() {
        // Unlike getSelectedDayMillis, this has no fallback for a 0 year, month or day.
        return TimeDiffUtil.toMillis(year, month, day);
    }

    final void onTimeInfoSuccess() {
        Log.w(TAG, "onGetTimeInfoSuccess count=" + count);
        // Posting to the time axis runs CloudTimeInfoRunnable on the UI thread, whatever thread
        // calls this.
        binding.timeAxisView.post(new CloudTimeInfoRunnable(this));
    }

    final void onOneDayWarningLoaded() {
        Log.w(TAG, "onLoadOneDayWarningMessageDone  count =" + count + ",mAlarnMessagesList size=" + alarmMessages.size()
        + ",cloudRecordInfoList=" + recordInfos.size());
        // calculate time axis
        List<PushMsg> needsCachedMsgs = new ArrayList<>();
        // Works on a snapshot of alarmMessages, so the loop does not see later changes to that
        // list.
        List<AlarmMessage> msgList = new LinkedList<>(alarmMessages);
        for (AlarmMessage alarmMessage : msgList) {
            PushMsg pushMsg = alarmMessage.getPushMsg();
            //如果是兼容旧设备
            if (pushMsg.getRealTimeLen() == 0 && ProductFeature.get().hasJsonRecListCompatible()) {
                //当前逻辑判断具有购买的云服务
                if (VelravikApplication.getInstance().getCloudItem(deviceId) != null
                        && VelravikApplication.getInstance().getCloudItem(deviceId).isOpened()) {
                    Log.w(TAG, "hasJsonRecListCompatible 有 购买 云录像，手动对时长赋值");
                    //兼容老设备处理未返回记录时长的警告消息
                    pushMsg.setRealTimeLen(1);
                } else {
                    //判断免费云服务
                    CvrServiceHolder holder = new CvrServiceHolder(VelravikApplication.getInstance().getCvrsResult());
                    if (holder.hasProbationService()) {
                        Log.w(TAG, "hasJsonRecListCompatible 有 免费 云服务");
                        pushMsg.setRealTimeLen(1);
                    } else {
                        Log.w(TAG, "hasJsonRecListCompatible 没有云服务");
                    }
                }
            }
            CloudRecordInfo recordInfo = new CloudRecordInfo();
            recordInfo.setStartTime(pushMsg.getCreateTime());
            // Seconds become ms: a realTimeLen of 1 gives a timeLen of 1000.
            recordInfo.setTimeLen(pushMsg.getRealTimeLen() * 1000);
            recordInfo.setRealTimeLen((int) pushMsg.getRealTimeLen());
            recordInfo.setRecord_type(3);
            //对于移动录像
            recordInfo.setRecordType(RecordType.CLIPS);
            recordInfo.setDeviceId(deviceId);
            recordInfos.add(recordInfo);

            needsCachedMsgs.add(pushMsg);
        }
        // Every message is written back to the cache, including those just read from it.
        savePushMsgs(needsCachedMsgs);
        Log.w(TAG, "onLoadOneDayWarningMessageDone  count end =" + count + ",mAlarnMessagesList size=" + alarmMessages.size()
                + ",cloudRecordInfoList=" + recordInfos.size());
        onTimeInfoSuccess();
    }

    public void loadOneDayMessages(long startTime, long endTime) {
        Log.w(TAG, "getOneDayClispMsg endtime=" + endTime);

        // The cache is read for a full day from startTime; endTime is used only for the server
        // request.
        List<PushMsg> msgs = dbHelper.getPushMsgsInRange(deviceId, startTime, startTime + dayMillis);

        Log.w(TAG, "getOneDayClispMsg 1111 =" + endTime);
        if (msgs != null && msgs.size() > 0) {
            // After sorting, the last element's create time is where the server query continues.
            Collections.sort(msgs);
            Log.w(TAG, "has cache size=" + msgs.size());


            for (PushMsg pushMsg : msgs) {
                alarmMessages.add(PushMsgFetcher.toPushMsgItem(pushMsg));
            }
            Log.w(TAG, "has cache size 11111=" + msgs.size());


            // On a cache hit only the newer messages are missing, so a smaller page of 30 is asked
            // for than the 99 used on a miss.
            loadLimit = 30;
            PushMsg lastMsg = msgs.get(msgs.size() - 1);
            int msgType = tagAdapter.getSelectedType().getNum();
            lastCreateTime = lastMsg.getCreateTime();
            loadWarningMessages(deviceId, msgType, lastMsg.getCreateTime(), endTime);
        } else {
            Log.w(TAG, "not has cache size");
            int msgType = tagAdapter.getSelectedType().getNum();
            loadLimit = 99;
            lastCreateTime = startTime;
            loadWarningMessages(deviceId, msgType, startTime, endTime);
        }
    }

    public void savePushMsgs(List<PushMsg> pushMsgs) {
        // Cache writes run on the pool so the database work stays off the calling thread.
        executor.execute(new SavePushMsgTask(this, pushMsgs));
    }


    public void loadPreview(PushMsg pushMsg, ItemViewHolder holder) {
        // Glide loads the PushMsg object itself and falls back to the default preview drawable on
        // error.
        com.bumptech.glide.Glide.with(VelravikApplication.getInstance())
                .load(pushMsg)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .apply(requestOptions)
                .error(R.drawable.default_video_preview)
                .into(holder.imageView);
    }

    /**
     * Looks up the first face whose name equals faceName; TextUtils.equals also treats two null
     * names as equal.
     */
    final void setFaceImage(String faceName, ImageView imageView, AlarmMessage msg) {
        if (faceList != null && !faceList.isEmpty()) {

            boolean findUrl = false;
            for (UserFaceInfo userFaceInfo : faceList) {
                if (TextUtils.equals(faceName, userFaceInfo.getUserFaceName())) {
                    //查找到 了图片信息
                    findUrl = true;
                    if (userFaceInfo.getUserFaceRelationList() != null && !userFaceInfo.getUserFaceRelationList().isEmpty()
                            && userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList() != null && !userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList().isEmpty()) {
                        // there may be multi picture CARE the first

                        String faceDetail = userFaceInfo.getUserFaceRelationList().get(0).getFaceDetailList().get(0)
                                .getFaceUrl();
                        //暂定数据没有协议头

                        com.bumptech.glide.Glide.with(VelravikApplication.getInstance())
                                .load("https://" + faceDetail)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                                .error(AlarmMessage.getWarnMsgIconId(msg.getPushMsg()))
                                .into(imageView);
                    } else {
                        Log.w(TAG, "missing url info");
                        imageView.setImageResource(AlarmMessage.getWarnMsgIconId(msg.getPushMsg()));
                    }

                    break;
                }
            }
            // Falls back to the message type icon when no face has that name.
            if (!findUrl) {
                Log.w(TAG, "faceName not found in  faceUserInfoList");
                imageView.setImageResource(AlarmMessage.getWarnMsgIconId(msg.getPushMsg()));
            }
        } else {
            imageView.setImageResource(AlarmMessage.getWarnMsgIconId(msg.getPushMsg()));
        }
    }

    /**
     * Input is disabled with a hint once 10 or more faces exist; the listener is set after show().
     */
    void showFaceDialog(Face face) {
        if (faceList == null) {
            return;
        }
        EditDialog editDialog = EditDialog.create(getContext());
        editDialog.setTitleText(getResources().getString(R.string.ir_face_edit));
        editDialog.showTip(getContext().getResources().getString(R.string.add_exist_user_face));
        //大于10张人脸时显示
        if (faceList.size() >= 10) {
            editDialog.setHintAndDisable(getContext().getResources().getString(R.string.face_max_10));
        }
        editDialog.setGravityAndName(Gravity.BOTTOM, "");
        editDialog.show();

        editDialog.setListener(new FaceNameInputListener(this, face));
    }

    /**
     * Rebuilds the CLIPS records from the messages that match the chosen tag, keeping all other
     * record types. Example: with FACE_DETECT chosen, a FACE_DETECT message with an empty face
     * name is dropped, and with STRANGER_DETECT chosen, that same message is kept.
     */
    void refreshMessagesForType(CloudMessageTypeEvent event) {
        Log.w(TAG, "doRefreshMessageForType tag getPushType=" + event.getType());
        showLoading();
        typeFilter = event.getType();
        typeMessages.clear();
        List<AlarmMessage> messageList = new LinkedList<>(alarmMessages);
        for (AlarmMessage alarmMessage : messageList) {
            if (event.getType() == PushMsgType.STRANGER_DETECT) {

                // Inside this branch the type is never ALL, so only FACE_DETECT messages without a
                // face name remain.
                if ( (alarmMessage.getPushMsg().getMsgType() != PushMsgType.FACE_DETECT && event.getType() != PushMsgType.ALL)
                        || !TextUtils.isEmpty(alarmMessage.getFaceName())) {
                    continue;
                }
            } else if (event.getType() == PushMsgType.FACE_DETECT) {

                // Keeps only FACE_DETECT messages that carry a face name.
                if ( (alarmMessage.getPushMsg().getMsgType() != PushMsgType.FACE_DETECT && event.getType() != PushMsgType.ALL)
                        || TextUtils.isEmpty(alarmMessage.getFaceName())) {
                    continue;
                }

            } else if (alarmMessage.getPushMsg().getMsgType() != event.getType() && event.getType() != PushMsgType.ALL) {
                continue;
            }
            typeMessages.add(alarmMessage);
        }

        // The iterator's remove avoids a ConcurrentModificationException; records of other types,
        // such as cloud recordings, stay in the list.
        Iterator<CloudRecordInfo> it = recordInfos.iterator();
        while (it.hasNext()) {
            CloudRecordInfo info = it.next();
            if (info.getRecordType() == RecordType.CLIPS) {
                it.remove();
            }
        }
        Log.w(TAG, "1111  mAlarnMessagesListType size=" + typeMessages.size() +",cloudRecordInfoList size=" + recordInfos.size());
        //删除老的报警消息，更新新的列表
        for (AlarmMessage msg : typeMessages) {
            PushMsg pushMsg = msg.getPushMsg();
            CloudRecordInfo recordInfo = new CloudRecordInfo();
            recordInfo.setStartTime(pushMsg.getCreateTime());
            recordInfo.setTimeLen(pushMsg.getRealTimeLen() * 1000);
            // Unlike onOneDayWarningLoaded, these records get a realTimeLen of 0 and no device id.
            recordInfo.setRealTimeLen(0);
            recordInfo.setRecord_type(3);
            //对于移动录像
            recordInfo.setRecordType(RecordType.CLIPS);

            recordInfos.add(recordInfo);
        }
        cancelLoading("loadWarningMessage onCompleted");
        showTimeline(recordInfos);
        Log.w(TAG, "mAlarnMessagesListType size=" + typeMessages.size() +",cloudRecordInfoList size=" + recordInfos.size());
        // The axis items are replaced with blocks built from the filtered messages.
        List timeBlocks = TimeBlockConverter.toTimeBlocks(typeMessages);
        binding.timeAxisView.updateAllItems(timeBlocks);
    }

    /**
     * A null argument fetches the cloud info from the server and continues in the callbacks with
     * dayStart; otherwise the checks below read the field, not the argument.
     */
    public void loadDayRecords(CloudInfo deviceCloudInfo, long dayStart) {
        if (deviceCloudInfo == null) {
            Log.w(TAG, "getAllDayMsgList deviceCloudInfo == null mDeviceId=" + deviceId);
            CloudInfoProvider.getCloudInfo(DeviceCache.getInstance().getDevice(deviceId),
                    deviceId, DataSourcePolicy.SERVER_ONLY)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CloudInfoCallback(this, dayStart),
                    new CloudInfoErrorCallback(this, dayStart));

        } else {
            Log.w(TAG, "getAllDayMsgList deviceCloudInfo not null mDeviceCloudInfo=" + this.deviceCloudInfo);
            // When the field lacks service info or a record type, nothing is loaded and
            // onTimeInfoSuccess is not called.
            if (this.deviceCloudInfo != null && this.deviceCloudInfo.getServiceInfo() != null && this.deviceCloudInfo.getServiceInfo().getServiceRecordType() != null) {
                Log.d(TAG, "getRecordList, start get cloud record list" + " getServiceRecordType()=" + this.deviceCloudInfo.getServiceInfo().getServiceRecordType() + ",mDeviceCloudInfo.isOpenCloud()=" + this.deviceCloudInfo.isOpened());
                if (this.deviceCloudInfo.isOpened()) {
                    Log.i(TAG, "getRecordList() getCloudReacrd getCycleDays=" + this.deviceCloudInfo.getServiceInfo().getCycleDays());
                    // The day ends 86,400,000 ms after dayStart.
                    long endDayTime = dayStart + 86400000L;
                    Log.i(TAG, "findOneDayCloundInfoList = " + dayStart+",endDayTime="+endDayTime);
                    List<CloudRecordInfo> recordInfos = dbHelper.getRecordInfosInRange(deviceId, dayStart, endDayTime, false);
                    if (recordInfos != null && recordInfos.size() > 0) {
                        Log.i(TAG, "getRecordList() by cache starttime = " + recordInfos.size());
                        //首先排序
                        Collections.sort(recordInfos);
                        long oldTimestamp = recordInfos.get(recordInfos.size() - 1).getStartTime();
                        Log.i(TAG, "getRecordList() by cache starttime = " + oldTimestamp+",oneDayCloundInfoList size ="+recordInfos.size());


                        Log.i(TAG, "getRecordList() by cache end = " + recordInfos.get(recordInfos.size() - 1).getStartTime() +", timelen  =" + recordInfos.get(recordInfos.size() - 1));
                        //首先添加所有缓存云视频
                        for (CloudRecordInfo recordInfo : recordInfos) {
                            this.recordInfos.add(recordInfo);
                        }
                        // Span from the first cached start to the end of the last cached record:
                        // first start 0 and last start 86,000,000 with timeLen 400,000 give
                        // 86,400,000, which is enough to skip the server.
                        long diff = (recordInfos.get(recordInfos.size() - 1).getTimeLen() + oldTimestamp) - recordInfos.get(0).getStartTime();
                        Log.e(TAG, "getRecordList() by cache diff = " + diff);
                        if (diff >= dayMillis) {
                            onTimeInfoSuccess();
                        } else {
                            //首先刷新视频缓存，在取新的视频
                            displayList = this.recordInfos;
                            showTimeline(this.recordInfos);
                            Log.w(TAG, "getCloudReacrd on server=");
                            // For example, a last cached start at dayStart + 80,000,000 gives a
                            // request length of 6,400,000 ms, up to the end of the day.
                            requestCloudRecords(oldTimestamp, oldTimestamp, endDayTime, 1, endDayTime - oldTimestamp);
                        }
                    } else {
                        Log.i(TAG, "getRecordList() by not cache starttime = " + dayStart);
                        requestCloudRecords(dayStart, dayStart, endDayTime, 1, endDayTime - dayStart);
                    }

                } else {
                    // Without an opened cloud service, no recordings are requested and the time
                    // axis is updated with what is loaded.
                    Log.e(TAG, "getRecordList() cloud not open count = " + count);
                    onTimeInfoSuccess();
                }
            }
        }
    }

    private void requestCloudRecords(long start, long dayStartTime, long dayEndTime, int enc, long len) {
        Log.d(TAG, "getCloudReacrd() timestamp=" + start + ",startDayTime=" + dayStartTime + ",endDayTime=" + dayEndTime + ",timelen=" + len);

        // Because observeOn comes before flatMap, CloudRecordListFunc and the subscriber run on
        // the main thread; the day bounds go to the subscriber for its own handling.
        Velravik.get().getCloudService().getCloudRecordList(1,
            deviceId, enc, start, len, 1, 0xffff)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(new CloudRecordListFunc(this))
            .subscribe(new CloudRecordSubscriber(this, dayStartTime, dayEndTime));
    }

    public void showTimeline(ArrayList<CloudRecordInfo> recordInfoList) {
        Log.d(TAG, "showTimelineValue, recordInfoList size=" + recordInfoList.size());
        // Posting makes TimelineValueRunnable run on the UI thread with the given list.
        binding.timeAxisView.post(new TimelineValueRunnable(this, recordInfoList));
    }

    public void loadWarningMessages(String deviceId, int msgType, long startTime, long endTime) {
        Log.w(TAG, "loadWarningMessage deviceId=" + deviceId + ",msgType=" + msgType + ",startTime=" + startTime+",endTime=" + endTime);
        // startTime is only logged; the query uses 0 as its start, endTime as its end and
        // loadLimit as its count. The conversion runs before observeOn, so only the callbacks run
        // on the main thread.
        msgFetcher.getPushMsgListInRange(71, msgType,
            deviceId, 0L, endTime, loadLimit)
                .map(result -> toAlarmMessages(result))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OneDayMessagesCallback(this, deviceId, msgType),
                    new OneDayMessagesErrorCallback(this));
    }

    /**
     * Skips VISITOR messages, gives an empty list for a null result or message list, and returns
     * the rest sorted.
     */
    private List<AlarmMessage> toAlarmMessages(GetPushMsgListResult result) {
        List<AlarmMessage> list = new ArrayList<>();

        if (result != null && result.getMsgs() != null) {

        for (PushMsg pushMsg : result.getMsgs()) {
            if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
                continue;
            }
            list.add(PushMsgFetcher.toPushMsgItem(pushMsg));
        }
        }
        Collections.sort(list);
        return list;
    }

    public void schedulePlay(CloudRecordInfo recordInfo) {
        // One io worker is made on first use and reused, so the play tasks scheduled on it run one
        // after another.
        if (worker == null) {
            Log.i(TAG, "创建worker!!");
            worker = rx.schedulers.Schedulers.io().createWorker();
        }
        if (worker != null) {
            worker.schedule(new CloudPlayCallback(this, recordInfo));
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

}
