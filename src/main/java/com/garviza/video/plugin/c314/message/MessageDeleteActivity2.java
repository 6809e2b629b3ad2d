/*
 * Shows a device's alarm messages in a three-column grid that stays in edit mode, so the user can
 * tick some or all of them and delete them. It also offers a horizontal strip of day chips and a
 * calendar dialog for choosing a date. A caller launches it through start, which fills the static
 * cachedMessages before sending the intent; onCreate then reads the extras, builds both lists and
 * shows the cached messages. Selection is held both in selectedMessages and in each message's own
 * selected flag, and refreshButtons and updateTitleCount are called after either changes. The
 * presenter reports back through the DeleteMessageView callbacks for loading, errors, reloaded
 * lists and finished deletions, while a broadcast receiver active between onResume and onPause
 * fills in thumbnails as they arrive.
 */
package com.garviza.video.plugin.c314.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.warning.WarningMessagePresenter;
import com.garviza.video.plugin.c314.message.warning.WarningMessageSource;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.message.widget.MyGridLayoutManager;
import com.garviza.video.plugin.c314.test.db.CloudDbHelper;
import com.app.haique.calender.DatePickerDialog;
import com.app.haique.calender.MonthView;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.common.calendar.adapter.DateAdapter;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateItemState;
import com.zendanor.video.common.calendar.adapter.DateUtil;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.view.DeleteMessageView;
import com.zendanor.video.thumbnail.ImageCache;
import com.zendanor.video.thumbnail.ThumbnailTaskManager;
import com.zendanor.video.thumbnail.task.ThumbnailTask;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements DeleteMessageView so that WarningMessagePresenter, created in readIntentExtras with
 * this activity as both its context and its view, can drive the loading dialog, the error display,
 * the message list and the delete result.
 */
public class MessageDeleteActivity2 extends BaseActivity implements DeleteMessageView {

    private static final String TAG = "MessageDeleteActivity2";

    /**
     * Intent extra keys written by start and read back in readIntentExtras; CLOUD_RECORD_DAYS_KEY
     * is written but not read in this class.
     */
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String END_TIME_KEY = "end_time";
    private static final String CLOUD_RECORD_DAYS_KEY = "cloud_record_days";
    private static final String YEAR_KEY = "year";
    private static final String MONTH_KEY = "month";
    private static final String DAY_KEY = "day";

    /**
     * MAX_DAY_RANGE bounds the date picker and the retry load, and is the limit checked by the
     * strip's load-more. DEFAULT_DAY_RANGE is the strip's starting size and its load-more step.
     * Both are 30, so dayCount starts at the maximum.
     */
    private static final int MAX_DAY_RANGE = 30;
    private static final int DEFAULT_DAY_RANGE = 30;

    /**
     * Views bound by ButterKnife.bind in onCreate; none of them can be used before that call.
     */
    @BindView(R.id.sd_retry)
    TextView mRetryLoadTv;
    @BindView(R.id.retry_rl)
    RelativeLayout mRetryRl;
    @BindView(R.id.img_titlebar_left)
    ImageView mMsgBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mMsgTitle;
    @BindView(R.id.txt_title_right)
    TextView mMsgEditTxt;
    @BindView(R.id.select_all)
    Button mImgSelectAll;

    @BindView(R.id.img_calendar)
    ImageView mCalendarImg;
    @BindView(R.id.recycler_view_select_date)
    RecyclerView mSelectDateRecyclerView;
    /**
     * Despite its id, this is the grid of deletable messages, laid out by gridLayoutManager.
     */
    @BindView(R.id.delete_msg_rl)
    RecyclerView mMessageRecyclerView;
    @BindView(R.id.delete)
    Button mBtnDelMsg;
    @BindView(R.id.delete_device_msg_rl)
    FrameLayout mDeleteFl;
    @BindView(R.id.no_data_rl)
    RelativeLayout rlNoData;

    /**
     * Created lazily by showDeleteProgress and reused after that; dismissDeleteProgress only
     * dismisses it while it is showing.
     */
    private LoadingDialog deletingDialog;
    private DatePickerDialog datePickerDialog;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private ImageCache imageCache;

    /**
     * Non-null only while registered, so the register and unregister helpers can be called
     * repeatedly without registering twice or unregistering an absent receiver.
     */
    private ThumbnailReceiver thumbnailReceiver;
    String deviceId;
    /**
     * Upper time bound for reloads; if the caller passed none, it defaults to the moment
     * readIntentExtras ran.
     */
    long endTime;
    long loadStartTime;
    /**
     * One-based month and day from the caller; fillDateStrip marks the chip whose month and day
     * match, without comparing the year.
     */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Number of days currently in the date strip; it is set to DEFAULT_DAY_RANGE and changed only
     * by the load-more listener.
     */
    private int dayCount;
    NotifyMessageDeleteRecyclerViewAdapter2 messageAdapter;
    DateAdapter dateAdapter;
    /**
     * Messages the user has ticked, kept in step with each message's selected flag; cleared
     * whenever a new list is shown or a deletion completes.
     */
    List<AlarmMessage> selectedMessages;
    /**
     * The list handed to DateAdapter in initViews, to which fillDateStrip appends new chips.
     */
    List<DateItem> dateItems;
    WarningMessageSource messagePresenter;
    /**
     * Recomputed by refreshButtons and read by the select-all click to decide whether to select
     * everything or clear everything.
     */
    private boolean allSelected;
    /**
     * Set in showMessages to the last list entry's UTC time minus one millisecond.
     */
    private long lastMessageTime;
    /**
     * 60 × 60 × 24 × 1000 = 86,400,000 ms.
     */
    private final long ONE_DAY_MILLIS = 60 * 60 * 24 * 1000;
    /**
     * Evaluated during construction through getTodayMillis, so it holds TimeDiffUtil's millis for
     * the date on which the activity object was created.
     */
    private long todayMillis = getTodayMillis();
    /**
     * Progress dialog for message loading, created on the first call to loading(). The static
     * cachedMessages below carries the message list from start into the new activity and is shared
     * by every instance of this class.
     */
    private @Nullable
    CallDialog loadingDialog;
    /**
     * 消息缓存
     */
    static List<AlarmMessage> cachedMessages = new ArrayList<>();

    /**
     * The lists are created at construction, so they exist before readIntentExtras or any view
     * callback touches them.
     */
    public MessageDeleteActivity2() {
        selectedMessages = new ArrayList<>();
        dateItems = new ArrayList<>();
    }

   /**
    * Builds the delete progress dialog once, taking its text from R.string.deleteing_msg, and
    * shows it on every call.
    */
   final void showDeleteProgress() {
        if (deletingDialog == null) {
            deletingDialog = LoadingDialog.create(this);
            deletingDialog.setMessage(getResources().getString(R.string.deleteing_msg));
        }
        deletingDialog.show();
    }

    /**
     * Called from onPause; nulling the field lets onResume register a fresh receiver.
     */
    private void unregisterThumbnailReceiver() {
        if (null != thumbnailReceiver) {
            unregisterReceiver(thumbnailReceiver);
            thumbnailReceiver = null;
        }
    }

    /**
     * Derives the button states from selectedMessages and the adapter list. An empty list dims
     * select-all to 20% opacity, disables it and clears allSelected. Otherwise allSelected is true
     * when the selection size equals the list size, e.g. 5 of 5. The delete button is enabled only
     * when at least one message is selected.
     */
    final void refreshButtons() {
        boolean selected = selectedMessages.size() > 0;
        if (messageAdapter.getMessages().size() == 0) {
            allSelected = false;
            mImgSelectAll.setAlpha(0.2f);
            mImgSelectAll.setEnabled(false);
        } else {
            int itemCount = (messageAdapter.getMessages() != null ? messageAdapter.getMessages().size() : 0);
            allSelected = selectedMessages.size() == itemCount;
            mImgSelectAll.setAlpha(1f);
            mImgSelectAll.setEnabled(true);
        }
        // Select-all works as a toggle: when everything is selected it shows the cancel-all text
        // and its selected state.
        if (allSelected) {
            mImgSelectAll.setText(R.string.cancel_select_all);
            mImgSelectAll.setSelected(true);
        } else {
            mImgSelectAll.setText(R.string.select_all);
            mImgSelectAll.setSelected(false);
        }
        if (selected) {
            mBtnDelMsg.setAlpha(1f);
            mBtnDelMsg.setEnabled(true);
        } else {
            mBtnDelMsg.setAlpha(0.2f);
            mBtnDelMsg.setEnabled(false);
        }
    }

    private void dismissDeleteProgress() {
        if (null != deletingDialog && deletingDialog.isShowing()) {
            deletingDialog.dismiss();
        }
    }

    /**
     * Must run before initViews: fillDateStrip needs dayCount and the selected month and day, and
     * showMessages needs imageCache to preload thumbnails. Year, month or day extras that are
     * missing become 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(DEVICE_ID_KEY);
        endTime = intent.getLongExtra(END_TIME_KEY, System.currentTimeMillis());
        dayCount = DEFAULT_DAY_RANGE;
        selectedYear = intent.getIntExtra(YEAR_KEY, 0);
        selectedMonth = intent.getIntExtra(MONTH_KEY, 0);
        selectedDay = intent.getIntExtra(DAY_KEY, 0);
        selectedMessages.clear();
        imageCache = ImageCache.getInstance(BaseApplication.appContext);
        // The presenter receives this activity twice, once as its context and once as the
        // DeleteMessageView that receives its results.
        messagePresenter = new WarningMessagePresenter(MessageDeleteActivity2.this, this);
    }

    /**
     * 获取今天的时间
     */
    private long getTodayMillis() {
        // Calendar.MONTH is 0-based, hence the +1; for 15 March the call becomes toMillis(year, 3,
        // 15).
        Calendar mCalendar = Calendar.getInstance(); // 当前日期
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        return TimeDiffUtil.toMillis(year, month, day);
    }

    /**
     * Appends dayCount consecutive day chips to dateItems, oldest first. When the adapter already
     * holds items, the new block starts dayCount days before its first item; otherwise it starts
     * dayCount - 1 days before today, so it ends on today. Example with dayCount 30 and an empty
     * adapter: the chips run from 29 days ago to today, and the strip then scrolls to index 29,
     * the newest chip.
     */
    private void fillDateStrip(int dayCount) {
        long oneDayMillis = TimeUnit.DAYS.toMillis(1);
        long latestDayMillis;
        if (null != dateAdapter && null != dateAdapter.getItems() && dateAdapter.getItems().size() != 0) {
            latestDayMillis = DateUtil.getDayStartMillis(
                    dateAdapter.getItems().get(0).getDate().getTime() - TimeUnit.DAYS.toMillis(dayCount));
        } else {
            latestDayMillis = DateUtil
                    .getDayStartMillis(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(dayCount - 1));
        }
        for (int i = 0; i < dayCount; i++) {
            DateItem item = new DateItem(new Date(latestDayMillis + i * oneDayMillis),
                    DateItemState.SELECTABLE);
            // TimeDiffUtil.getMonth gets +1 here so it can be compared with the one-based month
            // from the intent.
            if (selectedMonth == (TimeDiffUtil.getMonth(item.getDate().getTime()) + 1)
                    && selectedDay == TimeDiffUtil.getDay(item.getDate().getTime())) {
                item.setState(DateItemState.SELECTED);
            }
            dateItems.add(item);
        }


        if (null != dateAdapter) {
            dateAdapter.setItems(dateItems);
        }

        // Scrolls to the last chip of the block just built.
        mSelectDateRecyclerView.scrollToPosition(dayCount - 1);
    }

    /**
     * Sets up the edit-mode title bar, the message grid with its click handling and the date
     * strip. It relies on ButterKnife having bound the views and on readIntentExtras having set
     * dayCount and the selected date.
     */
    private void initViews() {
        LogUtil.d(TAG, "initView");
        mMsgTitle.setText(getString(R.string.no_choose));
        mMsgBack.setImageResource(R.drawable.icon_close);
        mMsgEditTxt.setVisibility(View.GONE);
        mDeleteFl.setVisibility(View.VISIBLE);

        // Three messages per row.
        gridLayoutManager = new MyGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mMessageRecyclerView.setLayoutManager(gridLayoutManager);
        messageAdapter = new NotifyMessageDeleteRecyclerViewAdapter2(MessageDeleteActivity2.this);
        messageAdapter.setItemClickListener(new NotifyMessageDeleteRecyclerViewAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View child, int position) {
                // A click flips three things together: the message's selected flag, the cell
                // view's selected state and the message's membership in selectedMessages. The
                // title count is then updated and the buttons refreshed.
                if (messageAdapter.getMessages() != null && messageAdapter.getMessages().size() > 0) {
                    if (!messageAdapter.getMessages().get(position).isSelected()) {
                        messageAdapter.getMessages().get(position).setSelected(true);
                        child.setSelected(true);
                        selectedMessages.add(messageAdapter.getMessages().get(position));
                    } else {
                        messageAdapter.getMessages().get(position).setSelected(false);
                        child.setSelected(false);
                        selectedMessages.remove(messageAdapter.getMessages().get(position));
                    }
                    updateTitleCount(selectedMessages.size());
                }
                refreshButtons();
            }
        });
        // Long clicks and inner item-view clicks get listeners that do nothing on this screen.
        messageAdapter.setItemLongClickListener(new NotifyMessageDeleteRecyclerViewAdapter2.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        messageAdapter.setOnRecyclerItemViewClickListener(
                new NotifyMessageDeleteRecyclerViewAdapter2.OnRecyclerItemViewClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        mMessageRecyclerView.setAdapter(messageAdapter);
        // Shows whatever start placed in cachedMessages before the presenter loads anything.
        showMessages(cachedMessages);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectDateRecyclerView.setLayoutManager(linearLayoutManager);
        // Passes dateItems, the list that fillDateStrip appends to.
        dateAdapter = new DateAdapter(dateItems);
        mSelectDateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setOnLoadMoreListener(new DateAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // dayCount starts at DEFAULT_DAY_RANGE, which equals MAX_DAY_RANGE, and only the
                // else branch changes it, so this branch runs on every load-more and shows the
                // no-more-days tip. The else branch appends 30 more chips and raises dayCount by
                // 30.
                if (dayCount == MAX_DAY_RANGE) {
                    ToastUtil.showToast(MessageDeleteActivity2.this,
                            getResources().getString(R.string.no_more_day_tip));
                } else {
                    fillDateStrip(DEFAULT_DAY_RANGE);
                    dayCount += DEFAULT_DAY_RANGE;
                }
            }
        });
        // Initial fill with dayCount chips.
        fillDateStrip(dayCount);
    }

    /**
     * Passes the grid's visible position range from gridLayoutManager to preloadThumbnails.
     */
    private void preloadVisibleThumbnails() {
        preloadThumbnails(messageAdapter.getMessages(), gridLayoutManager.findFirstVisibleItemPosition(),
                gridLayoutManager.findLastVisibleItemPosition());
    }

    /**
     * Listens for the ACTION_RESULT action, whose result code, push id and data extras
     * ThumbnailReceiver reads; registered from onResume.
     */
    private void registerThumbnailReceiver() {
        if (null == thumbnailReceiver) {
            thumbnailReceiver = new ThumbnailReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_RESULT");
            registerReceiver(thumbnailReceiver, intentFilter);
        }
    }

    /**
     * Tells a delete failure from a load failure by whether the response text contains
     * delete_device_msg=. A delete failure closes the delete progress dialog and shows a single
     * notice with an acknowledge button. Any other failure closes the loading dialog, shows a
     * toast and swaps the grid for the retry panel. Once the activity is paused, the error is only
     * logged.
     */
    @Override
    public void showError(String httpResponse) {
        LogUtil.d(TAG, "showError, message: " + httpResponse);

        if (isActivityPaused()) {
            Log.save(TAG, "showError, activity already paused");
            return;
        }
        if (httpResponse.contains("delete_device_msg=")) {
            dismissDeleteProgress();
            CommonDialog2 commonDialog2 =
                    CommonDialog2.create(this).setButtonsVisible(false).setListener(new DeleteFailedDialogListener(this));
            commonDialog2.setTitleText(R.string.delete_selected_msg_failed);
            commonDialog2.setOkText(R.string.know);
            commonDialog2.show();
        } else {
            cancelLoading();
            // The toast uses the application context rather than this activity.
            Context appContext = BaseApplication.appContext;
            ToastUtil.showToast(appContext,
                    appContext.getResources().getString(R.string.get_msg_failed));
            mRetryRl.setVisibility(View.VISIBLE);
            mMessageRecyclerView.setVisibility(View.GONE);
        }
    }

    public void onNewMessages(@NonNull List<AlarmMessage> newMessages) {

    }

    /**
     * Builds the title from the selected label, the count and the item label, e.g. a count of 3
     * gives selected + 3 + item; 0 or less shows the nothing-chosen text.
     */
    public void updateTitleCount(int count) {
        if (count > 0) {
            mMsgTitle.setText(
                    getString(R.string.selected) + count + getString(R.string.item));
        } else {
            mMsgTitle.setText(getString(R.string.no_choose));
        }
    }

    /**
     * One ButterKnife handler for five views, dispatched on the id of the clicked view.
     */
    @OnClick({R.id.select_all, R.id.sd_retry, R.id.delete, R.id.img_titlebar_left,
            R.id.img_calendar})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.select_all) {
            // allSelected, as last set by refreshButtons, decides the direction: select every
            // message or clear them all. Both paths set each message's flag, redraw the grid and
            // rebuild selectedMessages before the buttons are refreshed.
            if (!allSelected) {
                if (messageAdapter != null && messageAdapter.getMessages() != null
                        && messageAdapter.getMessages().size() > 0) {
                    for (AlarmMessage message : messageAdapter.getMessages()) {
                        message.setSelected(true);
                    }
                    messageAdapter.notifyDataSetChanged();
                    selectedMessages.clear();
                    selectedMessages.addAll(messageAdapter.getMessages());
                    updateTitleCount(selectedMessages.size());
                }
            } else {
                if (messageAdapter != null && messageAdapter.getMessages() != null
                        && messageAdapter.getMessages().size() > 0) {
                    for (AlarmMessage message : messageAdapter.getMessages()) {
                        message.setSelected(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    selectedMessages.clear();
                    updateTitleCount(selectedMessages.size());
                }
            }
            refreshButtons();
        } else if (viewId == R.id.sd_retry) {
            // Retry restores the presenter's start time from loadStartTime and reloads every
            // message type for MAX_DAY_RANGE days up to endTime.
            messagePresenter.resetStartTime(loadStartTime);
            messagePresenter.loadOneDayWarningMessages(deviceId, PushMsgType.ALL.getNum(),
                    endTime, MAX_DAY_RANGE);
        } else if (viewId == R.id.delete) {
            // The confirm dialog has a red delete button and receives a CloudDbHelper for this
            // activity; the deletion itself is left to DeleteConfirmDialogListener.
            final CloudDbHelper dbHelper = new CloudDbHelper(this);
            CommonDialog2.create(this).setTitleText(R.string.sure_delete_selected_msg)
                    .setOkTextColor(Color.parseColor("#ffee0000")).setOkText(R.string.delete)
                    .setListener(new DeleteConfirmDialogListener(this, dbHelper)).show();

        } else if (viewId == R.id.img_titlebar_left) {
            onBackPressed();
        } else if (viewId == R.id.img_calendar) {
            // The picker is built on the first calendar click and reused after that; it covers
            // MAX_DAY_RANGE days and reports the picked date to DatePickedListener. dateItems must
            // not be empty at this point, because its last chip is read.
            if (datePickerDialog == null) {
                DateItem dateItem = dateItems.get(dateItems.size() - 1);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateItem.getDate());
                int year = calendar.get(Calendar.YEAR);
                int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH) + 1;

                Map<String, MonthView.Direction> schemeMap = new HashMap<>();
                String date = String.format("%d-%d-%d", year, month, lastDay);
                LogUtil.d(TAG, "DatePickerDialog, lastDateStr: " + date);
                MonthView.Direction value = MonthView.Direction.FORWARD;
                schemeMap.put(date, value);
                datePickerDialog = new DatePickerDialog(this, null, MAX_DAY_RANGE);
                datePickerDialog.setOnDateSelectListener(new DatePickedListener(this));
            }
            datePickerDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife binding needs the layout set first, and initViews needs both the bound views
        // and the values from readIntentExtras.
        setContentView(R.layout.activity_message_delete2);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static cache so the message list does not outlive this screen.
        cachedMessages.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The thumbnail receiver is live only while the activity is resumed.
        unregisterThumbnailReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerThumbnailReceiver();
    }

    /**
     * Handles a full reload from the presenter: hides the retry panel, replaces the static cache
     * with the new list, drops any selection and redraws through showMessages.
     */
    @Override
    public void showAllMessages(List<AlarmMessage> totalMessages) {
        LogUtil.d(TAG, "onLoadOneDayWarningMessage, total count: " + totalMessages.size());
        mRetryRl.setVisibility(View.GONE);
        mMessageRecyclerView.setVisibility(View.VISIBLE);

        cancelLoading();
        selectedMessages.clear();
        cachedMessages.clear();
        cachedMessages.addAll(totalMessages);
        showMessages(cachedMessages);
        refreshButtons();
    }

    public void onOldMessages(@NonNull List<AlarmMessage> oldMessages) {
    }

    @Override
    public void cancelLoading() {
        Log.d(TAG, "cancel loading");
        if (null != loadingDialog && loadingDialog.isShowing()) {
            Log.d(TAG, "cancel loading, is showing, do dismiss");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loading() {
        Log.d(TAG, "loading");
        if (loadingDialog == null) {
            Log.d(TAG, "loading, create new loading dialog");
            loadingDialog = new CallDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * Handles thumbnail results. For result code 0 it finds each message whose push id equals the
     * broadcast id. If that row has a view holder, the cached bitmap is set straight onto its
     * thumbnail; if not, notifyItemChanged asks the adapter to rebind the row. Any other code,
     * including a missing one read as -1, is ignored.
     */
    private class ThumbnailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", -1);
            String pushId = intent.getStringExtra("EXTRA_RESULT_ID");
            intent.getStringExtra("EXTRA_RESULT_DATA");
            LogUtil.d(TAG, "ThumbnailsSaveCompletelyBroadcastReceiver, id: " + pushId);
            if (resultCode == 0) {
                if (messageAdapter.getMessages() != null) {
                    List<AlarmMessage> messages = messageAdapter.getMessages();
                    if (messages != null && messages.size() > 0) {
                        for (int i = 0; i < messages.size(); i++) {
                            // Messages without a PushMsg are skipped.
                            if (messages.get(i).getPushMsg() != null
                                    && messages.get(i).getPushMsg().getPushId().equals(pushId)) {
                                // 重新绑定一次imageView
                                NotifyMessageDeleteRecyclerViewAdapter2.WarningMessageViewHolder viewHolder =
                                        (NotifyMessageDeleteRecyclerViewAdapter2.WarningMessageViewHolder) mMessageRecyclerView
                                                .findViewHolderForAdapterPosition(i);
                                if (viewHolder != null) {
                                    ImageView thumb = viewHolder.ivThumb;
                                    Bitmap bitmap = ImageCache.getInstance(context).getBitmap(pushId);
                                    if (thumb != null && bitmap != null) {
                                        thumb.setImageBitmap(bitmap);
                                    }
                                } else {
                                    messageAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues a ThumbnailTask for each message in the inclusive range whose push id is not in
     * imageCache. An end index above size - 2 is pulled back to size - 1. Example: for 5 messages,
     * showMessages passes 5, which is clamped to 4, so items 0 to 4 are checked; for 20 messages
     * it passes 8, which stays, so items 0 to 8 are checked.
     */
    private void preloadThumbnails(List<AlarmMessage> messages, int firstVisibleItemPosition,
            int lastVisibleItemPosition) {
        if (null == messages) {
            return;
        }

        /* 结束位置不超出列表 */
        if (lastVisibleItemPosition > messages.size() - 2) {
            lastVisibleItemPosition = messages.size() - 1;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; ++i) {
            PushMsg pushMsg = messages.get(i).getPushMsg();
            if (!imageCache.contains(pushMsg.getPushId())) {
                ThumbnailTaskManager.getInstance().addTask(
                        new ThumbnailTask(pushMsg.getPushId(), System.currentTimeMillis(), pushMsg));
            }
        }
    }

    /**
     * Shows msgAll in the grid, or the no-data panel when the list is empty. It then resets the
     * screen to nothing selected, dims and disables the delete button, and keeps the adapter in
     * edit mode. Thumbnails are preloaded for at most the first nine items, and only when the
     * first message reports cloud as opened.
     */
    @Override
    public void showMessages(List<AlarmMessage> msgAll) {
        int num = 8;
        LogUtil.d(TAG, "filterMessage, messages.size() : " + msgAll.size());
        if (msgAll.size() == 0) {
            mMessageRecyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            mMessageRecyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            lastMessageTime = msgAll.get(msgAll.size() - 1).getUtcTime() - 1;
            messageAdapter.setMessages(msgAll);
            if (msgAll.get(0).isCloudOpened()) {
                preloadThumbnails(msgAll, 0, msgAll.size() < num ? msgAll.size() : num);
            }
        }
        if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
        //初始化时，需要将选中数据置空
        selectedMessages.clear();
        updateTitleCount(selectedMessages.size());
        if (null != messageAdapter && null != messageAdapter.getMessages()
                && messageAdapter.getMessages().size() > 0) {
            for (AlarmMessage message : messageAdapter.getMessages()) {
                message.setSelected(false);
            }
        }
        mBtnDelMsg.setAlpha(0.2f);
        mBtnDelMsg.setEnabled(false);
        messageAdapter.setEditMode(true);
        mDeleteFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleted() {
        dismissDeleteProgress();

        if (selectedMessages != null && selectedMessages.size() > 0) {
            messageAdapter.getMessages().removeAll(selectedMessages);
            selectedMessages.clear();
            updateTitleCount(selectedMessages.size());
        }

        messageAdapter.notifyDataSetChanged();
        refreshButtons();
        VelravikApplication.initialized = true;
        ToastUtil.showToast(BaseApplication.appContext, R.string.delete_success);
    }

    @Override
    public void showCloudInfo(CloudInfo info, boolean isLoadNoMsgFromCloud) {

    }


    /**
     * Entry point for callers. It puts the extras into the intent and copies cachedMessage into
     * the static cachedMessages before starting the activity, so the list is in place when
     * initViews reads it.
     */
    public static void start(Context context, List<AlarmMessage> cachedMessage, String deviceId,
            Long endTime, int cloudRecordDays, int year, int month, int day) {
        LogUtil.d(TAG, "startActivity MessageDeleteActivity2");
        Intent intent = new Intent(context, MessageDeleteActivity2.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(END_TIME_KEY, endTime);
        intent.putExtra(CLOUD_RECORD_DAYS_KEY, cloudRecordDays);
        intent.putExtra(YEAR_KEY, year);
        intent.putExtra(MONTH_KEY, month);
        intent.putExtra(DAY_KEY, day);
        cachedMessages.clear();
        cachedMessages.addAll(cachedMessage);
        Log.w(TAG, "startActivity list size = " + cachedMessage.size());
        context.startActivity(intent);
    }
}
