package com.zendanor.timeaxisview;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.garviza.foundation.logger.Log;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Children are of three kinds: the timestamp line and label added at construction, item views
 * carrying their TimeAxisItem and ItemViewHolder under keyed tags, and loading placeholders tagged
 * with a plain Rect; onLayout and performItemClick tell them apart by these tags.
 */
public class VideoTimeAxisView extends ViewGroup {
    public static final String TAG = "VTAV";
    /**
     * Delay for message 0 of UpdateHandler: while the ruler is busy, updateAllItems removes and
     * re-sends this 48 ms message, so a burst of updates ends in one apply of the newest list.
     */
    private static final long UPDATE_DELAY_MS = 48;
    /**
     * Upper bound on recycledViews, checked only by removeItemView, which trims the back of the
     * pool once it holds more than eight views; detachAttachedViews adds views without this check.
     */
    private static final int MAX_RECYCLED_VIEWS = 8;
    /**
     * Created in initAttributes and never replaced; it holds the current time in seconds, the
     * scale index and ratio, the scroll distance, the Scroller and the video block lists, which
     * the positioning, layout and touch code here read directly.
     */
    private RulerController ruler;

    private int imageWidth;
    private int imageHeight;
    /**
     * Corner radius in pixels for the RoundedCorners step of imageTransform.
     */
    private int imageCorner;

    /**
     * Minimum vertical gap in pixels between two item views; an item whose top lies within this
     * distance of the previous kept item's bottom counts as overlapping it and is merged, hidden
     * or dropped.
     */
    private int imageGap;
    /**
     * onLayout uses it as the left edge of every item view and hitTestItem adds it to sub-view hit
     * rectangles, so both depend on the same value.
     */
    private int imageLeftPadding;  //图片与标尺线之间的间隔

    private int rulerMinHeight; //标尺控件最小高度
    private int rulerWidth;
    int rulerHeight;
    /**
     * Used as the top edge of timestampLine in onLayout.
     */
    private int rulerDefaultPadding;//标尺上下空白区域高度

    /**
     * timestampTopMargin and timestampLeftMargin place timestampLabel in onLayout;
     * setTimestampLeft replaces the left margin at run time.
     */
    private int timestampTopMargin;
    private int timestampLeftMargin;

    /**
     * Zero until the first non-zero measure; onMeasure compares against it so bottomLimit and the
     * ruler size are recomputed only when the height changes.
     */
    int lastMeasuredHeight;  //上次测量的高度
    /**
     * Set in initAttributes to -4 * (imageHeight + imageGap), e.g. -280 for an image height of 60
     * and a gap of 10, so isItemInRange keeps items up to four slots above the top edge.
     */
    private int minTopOffset; //允许内容超出上边界的最大值
    /**
     * Lower edge of the in-range band, set in onMeasure; isItemInRange keeps an item while its top
     * is at or above this value.
     */
    private int bottomLimit;
    float scaleWidth;

    /**
     * Full item list, expected in ascending top order, which by computeItemPosition means
     * descending startTime; filterMessagesOfScale and updateMergedData walk it in order and depend
     * on that order. updateAllItems and UpdateHandler assign the caller's list itself.
     */
    private List<TimeAxisItem<?>> allItems = new ArrayList<>();
    /**
     * Items that survive overlap filtering at the current scale, in top order; each stands on
     * screen for itself plus the items merged into it, and onScreenItems is drawn from it.
     */
    private LinkedList<TimeAxisItem<?>> currentList = new LinkedList<>();


    /**
     * Items inside the isItemInRange band that have an attached view; re-sorted after additions so
     * neighbour comparisons of top and bottom hold.
     */
    private final LinkedList<TimeAxisItem<?>> onScreenItems = new LinkedList<>();
    //当前屏幕上显示的项目

    private final LinkedList<View> attachedViews = new LinkedList<>();
    //当前已显示的View


    ScrollEndListener scrollEndListener;
    ItemClickListener itemClickListener;
    /**
     * Pool of detached item views: removeItemView puts views at the front, detachAttachedViews
     * appends at the back, and obtainRecycledView takes from the back.
     */
    private final LinkedList<View> recycledViews = new LinkedList<>();

    /**
     * Optional; when null, item views are inflated, tagged and laid out, but bind, refresh and
     * update are never called.
     */
    private ItemViewBinder<TimeAxisItem<?>> itemViewBinder;

    /**
     * itemFadeInAnimator, fadeOutAnimator and loadingAnimator are templates inflated once; each
     * use clones one, because an Animator drives a single target.
     */
    private Animator itemFadeInAnimator;
    private Animator fadeOutAnimator;
    private Animator loadingAnimator;
    private RelativeLayout loadingLayout;
    /**
     * The one animator used by animateToTime; it is cancelled before a new animation starts, on
     * ACTION_DOWN and in releaseResources, so a new animation or a touch takes over from the old
     * one.
     */
    private ValueAnimator scrollAnimator;

    /**
     * Passed to the ruler, and subtracted from the measured height in animateToTime to get the
     * usable height.
     */
    private int rulerPadding;

    View timestampLine;
    TextView timestampLabel;
    /**
     * Set when updateAllItems arrives before the first measure; onLayout clears it and posts
     * PendingUpdateRunnable 16 ms later.
     */
    private boolean pendingUpdate;

    /**
     * Reported by isLoading and cleared by hideLoading.
     */
    private boolean loading;
    /**
     * When false, mergeScaleEndItems and onScaleChanged attach or remove views at once instead of
     * animating; updateWhenScroll does not read it.
     */
    private boolean layoutAnimationEnabled = true;
    private boolean recordMode = true;
    private boolean sdMode;

    public boolean useAnimation = true;

    /**
     * Glide transformation built in initDimensions: center crop, then rounded corners with
     * imageCorner as the radius.
     */
    com.bumptech.glide.load.MultiTransformation<Bitmap> imageTransform;

    /**
     * List handed to updateAllItems while the ruler was busy; UpdateHandler moves it into
     * allItems, applies it and sets the field back to null.
     */
    private List<TimeAxisItem<?>> pendingData;
    /**
     * Created by the no-argument Handler constructor during view construction, so its messages run
     * on the constructing thread's Looper.
     */
    public UpdateHandler handler = new UpdateHandler(this);
    /**
     * Stored by setCurrentTimeSecondsWithCallback and replaced on each call (with null by
     * setCurrentTimeAnimatedSeconds); releaseResources clears it.
     */
    Runnable pendingCallback;
    private Runnable pendingRunnable;
    private int dateOffset;

    /**
     * Scratch list that onScaleChanged fills, through filterMessagesOfScale, with the in-range
     * survivors at the new scale; mergeScaleEndItems then adds those that fit between the views
     * already shown.
     */
    LinkedList<TimeAxisItem<?>> scaledItems = new LinkedList<>();
    LinkedList<TimeAxisItem<?>> secondaryItems = new LinkedList<>();

    /**
     * One listener instance shared by every item view; bindItemView installs it on each bind,
     * including binds of recycled views.
     */
    private final View.OnClickListener itemClickHandler = new ItemClickHandler(this);

    /**
     * Reused by hitTestItem instead of allocating a Rect per test, so it holds the last tested
     * rectangle afterwards.
     */
    Rect hitRect = new Rect();
    /**
     * Time in milliseconds of the last performLongPress call, whether handled or suppressed; it
     * starts at 0 so the first call goes through.
     */
    long lastClickTime = 0L;

    public VideoTimeAxisView(Context context) {
        this(context, null, 0);
    }

    public VideoTimeAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores defStyleRes and delegates to the three-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoTimeAxisView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: initDimensions sets imageHeight and imageGap, which initAttributes needs for
     * minTopOffset; initAttributes creates the ruler whose currentTime initTimestampViews formats;
     * setWillNotDraw(false) lets onDraw paint the ruler, which a ViewGroup otherwise skips.
     */
    public VideoTimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
        initAttributes(context, attrs, defStyleAttr);
        initTimestampViews(context);
        setWillNotDraw(false);
    }

    private int getScreenHeight() {
        Context context = this.getContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Builds a view for each item in onScreenItems without checking whether one is already
     * attached. Each view goes in at child index 0 through addViewInLayout, which draws it beneath
     * the timestamp line and label and requests no layout, so callers request layout themselves.
     */
    private void attachOnScreenViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        for (TimeAxisItem<?> data : onScreenItems) {
            // 创建View
            View v = obtainRecycledView(data);
            if (v == null) {
                Log.d(TAG, "新的 itenview = " + onScreenItems.size());
                v = createItemView(inflater, data);
            } else {
                Log.d(TAG, "缓存 itenview = " + onScreenItems.size());
                // A recycled view may keep the alpha an earlier animation left on it, so it is
                // made opaque before rebinding; a new view is already bound inside createItemView.
                v.setAlpha(1);
                bindItemView(v, data);
            }
            // 将View附加到父控件
            attachedViews.add(v);
            addViewInLayout(v, 0, params, true);
        }
    }

    private void cancelScrollAnimation() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
    }

    //获取距离当前时间轴的位置（标尺线）最近的位置
    @Nullable
    private LinkedList<RulerController.VideoBlock> findNearestVideoBlocks() {
        // Searches the ruler's video blocks, or the secondary blocks when the video list is null
        // or empty, for those nearest ruler.currentTime, and returns null when both are empty. The
        // list must be sorted by startOffset in descending order, latest block first, which is the
        // direction the binary search below moves in.
        LinkedList<RulerController.VideoBlock> rawList = ruler.videoBlocks;
        if (rawList == null || rawList.isEmpty()) {
            rawList = ruler.secondaryBlocks;
            if (rawList == null || rawList.isEmpty()) {
                return null;
            }
        }
        LinkedList<RulerController.VideoBlock> results = new LinkedList<>();
        // A single block is returned alone; with two or more blocks the loop below runs at least
        // once, so m is set before it is read.
        if (rawList.size() == 1) {
            results.addAll(rawList);
            return results;
        }
        int low = 0;
        int high = rawList.size() - 1;
        RulerController.VideoBlock m = null;
        int middle = 0;

        int current = ruler.currentTime;
        Log.d(TAG, "findNearestVideoBlock, current=" + current);
        // A block starting after the current time moves the search to higher indices, which start
        // earlier; a block starting before it becomes the new high, since it may still cover the
        // time. middle is floor((low + high) / 2) computed without overflow, e.g. low 0 and high 3
        // give 3 + (-3 >> 1) = 1.
        while (high > low) {
            middle = high + ((low - high) >> 1);
            m = rawList.get(middle);
            if (m.startOffset > current) {
                low = middle + 1;
            } else if (m.startOffset < current) {
                high = middle;
            } else {
                // On an exact start match the result is that block, followed by the block before
                // it in the list (which starts later) when one exists.
                results.add(m);
                if (middle-1>=0) {
                    results.add(rawList.get(middle - 1));
                }
                return results;
            }
        }
        // The loop stops when low meets high, and m is the block at the last middle probed, not
        // necessarily at low; s is the next entry (earlier start) and l the previous one (later
        // start), each falling back to m at either end of the list.
        RulerController.VideoBlock s;
        RulerController.VideoBlock l;
        if (middle < rawList.size() - 1) {
            s = rawList.get(middle + 1);
        } else {
            s = m;
        }
        if (middle > 0) {
            l = rawList.get(middle - 1);
        } else {
            l = m;
        }

        Log.d(TAG, "findNearestVideoBlock, s=" + s + ", m=" + m + ", l=" + l);
        // The first element of the result is the block judged nearest and the second a neighbour:
        // s wins if it contains the time, otherwise the smallest distance from currentTime to a
        // block start decides. E.g. starts 500, 300, 100 and time 200: one pass sets low to 2,
        // leaving m = 300, s = 100 and l = 500; if the block starting at 100 covers 200, the
        // result is the 100 block, then the 300 block.
        if (RulerController.VideoBlock.containsTime(s, current)) {
            Log.save(TAG, "findNearestVideoBlock, small in range");
            results.add(s);
            results.add(m);
        } else {
            int dl = Math.abs(current - l.startOffset);
            int dr = Math.abs(current - s.startOffset);
            int dm = Math.abs(current - m.startOffset);
            Log.save(TAG, "findNearestVideoBlock, 2l=" + dl + ", 2r=" + dr + ", 2m=" + dm);
            if (dl < dr) {
                if (dl < dm) {
                    results.add(l);
                    results.add(m);
                } else {
                    results.add(m);
                    results.add(s);
                }
            } else {
                if (dr < dm) {
                    results.add(s);
                    results.add(m);
                } else {
                    results.add(m);
                    results.add(l);
                }
            }
        }


        return results;
    }

    /**
     * Detaches all item views at once and appends them to the back of recycledViews; onScreenItems
     * is left to the caller.
     */
    private void detachAttachedViews() {
        if (attachedViews.isEmpty()) {
            return;
        }
        for (View v : attachedViews) {
            // 移除不用的View
            removeViewInLayout(v);
        }
        recycledViews.addAll(attachedViews);
        attachedViews.clear();
    }

    private void removeSampleViews() {
        List<View> samples = new LinkedList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getTag() instanceof Rect) {
                samples.add(v);
            }
        }
        for (View view : samples) {
            Object animObj = view.getTag(R.id.vtav_sample_view_anim_id);
            if (animObj instanceof Animator) {
                Animator anim = (Animator) animObj;
                anim.cancel();
            }
            removeViewInLayout(view);
        }
    }

    /**
     * allItems becomes a new empty list rather than being cleared, so a list passed in earlier by
     * a caller is not modified.
     */
    private void resetListData() {
        Log.d(TAG, "resetListData");
        allItems = new LinkedList<>();
        if (!onScreenItems.isEmpty()) {
            onScreenItems.clear();
        }
        if (!currentList.isEmpty()) {
            currentList.clear();
        }
        detachAttachedViews();
    }

    /**
     * Both ruler block lists become empty lists instead of null, so readers here such as
     * findNearestVideoBlocks see an empty list.
     */
    private void resetVideoBlocks() {
        ruler.videoBlocks = new LinkedList<>();
        ruler.secondaryBlocks = new LinkedList<>();
    }

    private void hideLoading() {
        Log.d(TAG, "DebugLoading hideLoading");
        loading = false;
        if (timestampLine != null && timestampLabel != null) {
            timestampLine.setVisibility(View.VISIBLE);
            timestampLabel.setVisibility(View.VISIBLE);
        }
        ruler.resetScroll();
        removeSampleViews();
    }

    private void resetRuler() {
        ruler.reset();
    }

    //按当前缩放重新计算消息列表并显示屏幕上的消息项
    final void applyPendingItems() {
        // Recomputes positions and merge counts for all of allItems, refills onScreenItems with
        // the in-range survivors and attaches their views; existing views are not detached, so
        // attachedViews is expected to be empty on entry, as resetListData leaves it in
        // updateAllItems.
        pendingData = null;
        pendingUpdate = false;
        currentList = filterMessagesOfScale(onScreenItems, true);
        attachOnScreenViews();
        invalidate();
        requestLayout();
    }
    //刷新当前屏幕上显示的items数据
    private void bindAttachedItems() {
        // Calls the binder's update with a null option for each attached view that has data and a
        // holder; notifyItemsUpdated does the same with a caller's option.
        for (View view : attachedViews) {
            TimeAxisItem<?> data = (TimeAxisItem<?>) view.getTag(R.id.vtav_item_view_data_id);
            ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.vtav_item_view_holder_id);
            if (holder != null && data != null && itemViewBinder != null) {
                itemViewBinder.update(holder, data, null);
            }
        }
    }
    //刷新已显示的item view
    private void refreshAttachedItems() {
        // Same walk as bindAttachedItems but calling refresh; mergeScaleEndItems uses it after
        // merge counts change.
        for (View view : attachedViews) {
            TimeAxisItem<?> data = (TimeAxisItem<?>) view.getTag(R.id.vtav_item_view_data_id);
            ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.vtav_item_view_holder_id);
            if (holder != null && data != null && itemViewBinder != null) {
                itemViewBinder.refresh(holder, data);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the ruler's Scroller; while it runs, each pass copies its y
        // into currentDistance and moves the ruler. When a fling reaches its final y,
        // onUserTouchUp runs as if the finger had lifted, and it clears flinging so this happens
        // once per fling.
        if (ruler.scroller.computeScrollOffset()) {
            ruler.currentDistance = ruler.scroller.getCurrY();
            Log.d(TAG, " RulerFling . currentDistance =" + ruler.currentDistance);
            ruler.updateRulerPosition();
            if (ruler.flinging && ruler.scroller.getCurrY() == ruler.scroller.getFinalY()) {
                onUserTouchUp();
            }
        }
    }

    public int getAttachedItemViewSize() {
        return attachedViews.size();
    }

    public float getCurrentScale() {
        return ruler.currentScale;
    }

    public int getCurrentTime() {
        return ruler.currentTime;
    }

    //根据当前时间返回包含该时间的视频块对应的消息
    public PushMsg getDownType() {
        // Linear scan of the primary video blocks only; a block matches when currentTime lies
        // strictly between its startOffset and endOffset, so a time equal to either end matches
        // nothing. The returned PushMsg is new and carries only the block's startTime as its
        // create time; null means no block covers the time.
        LinkedList<RulerController.VideoBlock> rawList = ruler.videoBlocks;
        if (rawList != null) {
            for (RulerController.VideoBlock block : rawList) {
                Log.i(TAG, "getDownType,startTime" + block.startTime + ",endTime:" + block.endTime + ",type:" + block.type);
                if (block.startOffset < ruler.currentTime && block.endOffset > ruler.currentTime) {
                    PushMsg msg = new PushMsg();
                    msg.setCreateTime(block.startTime);
                    Log.i(TAG, "getDownType,msgCreateTime:" + msg.toString());
                    return msg;
                }
            }
        }
        return null;
    }

    //缩放结束后，补充显示屏幕上新出现的消息项并更新合并数据
    @SuppressWarnings("unchecked")
    void mergeScaleEndItems() {
        // onScaleChanged has left scaledItems holding the new in-range survivors and onScreenItems
        // holding the views kept through the change. With either list empty there is nothing to
        // merge, and only a relayout is requested, when currentList has items.
        if (scaledItems.isEmpty() || onScreenItems.isEmpty()) {
            if (!currentList.isEmpty()) {
                requestLayout();
                invalidate();
            }
            if (!allItems.isEmpty() && currentList.isEmpty()) {
                Log.e(TAG, "onScaleEnd ERROR allItems is not empty but current list is EMPTY.");
            }
            return;
        }
        LinkedList<TimeAxisItem<?>> needAddedList = new LinkedList<>();
        LinkedList<TimeAxisItem<?>> currentOnScreen = onScreenItems;


        // header is the currentList item just above the first on-screen item, kept only when its
        // top is not above minTopOffset; tail is the item just below the last on-screen one, kept
        // only when its top is at or past bottomLimit. The two bound where new items may be
        // inserted.
        int firstIndex = currentList.indexOf(currentOnScreen.getFirst());
        int lastIndex = currentList.indexOf(currentOnScreen.getLast());
        TimeAxisItem header = null;
        if (firstIndex > 0) {
            header = currentList.get(firstIndex - 1);
            if (header.top < minTopOffset) {
                header = null;
            }
        }
        TimeAxisItem<?> tail = null;
        if (lastIndex != currentList.size() - 1) {
            tail = currentList.get(lastIndex + 1);
            if (tail.top < bottomLimit) {
                tail = null;
            }
        }
        int i = 0;
        int j = 0;
        // Two-pointer walk over scaledItems (i) and the on-screen items (j), both in top order. A
        // scaled item is added when it fits between header and the current on-screen item with
        // imageGap on both sides, and then becomes the new header. Otherwise an item equal to the
        // current one is skipped together with it, an overlapping item is skipped alone, and an
        // item lying further down advances j.
        while (i < scaledItems.size() && j < currentOnScreen.size()) {
            TimeAxisItem<?> item = scaledItems.get(i);
            TimeAxisItem<?> current = currentOnScreen.get(j);
            Log.d(TAG, "onScaleEnd loop item=" + item + ",current=" + current + ",pre=" + header);
            boolean isAdd = false;
            // E.g. imageGap 10, header bottom 100 and current top 300: an item spanning 120 to 180
            // fits, because 120 >= 110 and 190 <= 300, and is added.
            if (header != null && (item.top >= header.bottom + imageGap && item.bottom + imageGap <= current.top)) {
                isAdd = true;
            }
            if (header == null && item.bottom + imageGap <= current.top) {
                isAdd = true;
            }
            if (isAdd) {
                needAddedList.add(item);
                header = item;
                i++;
            } else {
                if (item.equals(current)) {
                    i++;
                } else if (item.top <= current.bottom + imageGap) {
                    i++;
                    continue;
                }
                j++;
                header = current;
            }
        }
        // Scaled items left after the last on-screen one are appended when each starts more than
        // imageGap below the previous kept item and, if tail exists, ends more than imageGap above
        // it.
        TimeAxisItem<?> previous = currentOnScreen.get(currentOnScreen.size() - 1);
        for (int k = i; k < scaledItems.size(); k++) {
            TimeAxisItem<?> item = scaledItems.get(k);
            boolean isAdd = false;
            if (tail == null && item.top > previous.bottom + imageGap) {
                isAdd = true;
            }
            if (tail != null && (item.top > previous.bottom + imageGap) && item.bottom + imageGap < tail.top) {
                Log.i(TAG, "onScaleEnd loop [ITEM] TAIL ==ADD==:" + item);
                isAdd = true;
            }
            if (isAdd) {
                needAddedList.add(item);
                previous = item;
            }
        }
        // New items get views, fading in only when animation is enabled and they overlap the
        // visible height; they join currentList if missing and onScreenItems, and both lists are
        // re-sorted before updateMergedData recounts the items merged behind each kept one.
        if (!needAddedList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (TimeAxisItem<?> item : needAddedList) {
                if (layoutAnimationEnabled && item.bottom > 0 && item.top < getMeasuredHeight()) {
                    addItemViewAnimated(inflater, item);
                } else {
                    attachItemView(inflater, item);
                }
                if (!currentList.contains(item)) {
                    currentList.add(item);
                }
            }
            onScreenItems.addAll(needAddedList);
            Collections.sort(onScreenItems);
            Collections.sort(currentList);
            updateMergedData(currentList);
            refreshAttachedItems();
            requestLayout();
            invalidate();
        }
        refreshAttachedItems();
        bindAttachedItems();
        if (onScreenItems.isEmpty() && !allItems.isEmpty()) {
            Log.e(TAG, "unexpected result onScreenList.isEmpty() && !allItems.isEmpty()");
        }
    }

    //长按事件
    public void performLongPress() {
        // Calls less than 400 ms after the previous call are ignored but still move lastClickTime,
        // so a steady stream stays suppressed: calls at 0, 300 and 600 ms fire only at 0, because
        // 300 - 0 and 600 - 300 are both under 400.
        if (System.currentTimeMillis() - lastClickTime < 400) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onLongClick();
        }
        lastClickTime = System.currentTimeMillis();
    }

    //当手指抬离时
    public void onUserTouchUp() {
        // Clearing flinging first stops computeScroll from calling this again for the same fling;
        // the nearest blocks are computed now, at the current time, and handed to a
        // TouchUpRunnable posted to run on a later pass of the message queue.
        ruler.flinging = false;
        LinkedList<RulerController.VideoBlock> nearestVideoBlocks = findNearestVideoBlocks();
        Log.d(TAG, "onUserTouchUp videoBlocks=" + nearestVideoBlocks);
        post(new TouchUpRunnable(this, nearestVideoBlocks));
    }

    /**
     * Like resetList, but also empties both ruler block lists.
     */
    public void resetAll() {
        Log.i(TAG, "resetAll");
        resetListData();
        resetVideoBlocks();
        Log.d(TAG, "DebugLoading resetAll hideLoading");
        onStateReset();
        requestLayout();
        invalidate();
    }

    public void resetList() {
        resetListData();
        Log.d(TAG, "DebugLoading resetList hideLoading");
        onStateReset();
        requestLayout();
        invalidate();
    }

    /**
     * Recomputes positions for currentList and keeps the in-range items that do not overlap an
     * earlier kept one, then diffs that set against onScreenItems. With nothing in range all views
     * are detached; with nothing shown yet all views are attached without animation.
     */
    void updateWhenScroll() {
        LinkedList<TimeAxisItem<?>> onScreenListNew = filterVisibleItems(currentList);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (onScreenListNew.isEmpty()) {
            detachAttachedViews();
            onScreenItems.clear();
            return;
        }

        // 初始化显示区域
        if (onScreenItems.isEmpty()) {
            onScreenItems.addAll(onScreenListNew);
            attachOnScreenViews();
            return;
        }

        // Items newly in range get a view that fades in only when it lies inside the visible
        // height.
        for (TimeAxisItem<?> item : onScreenListNew) {
            if (!onScreenItems.contains(item)) {
                onScreenItems.add(item);
                if (isItemOnScreen(item)) {
                    addItemViewAnimated(inflater, item);
                } else {
                    attachItemView(inflater, item);
                }
            }
        }

        // Items that left the range lose their view: faded out while still inside the visible
        // height, otherwise removed and recycled at once.
        Iterator<TimeAxisItem<?>> iterator = onScreenItems.iterator();
        while (iterator.hasNext()) {
            TimeAxisItem<?> item = iterator.next();
            if (!onScreenListNew.contains(item)) {
                iterator.remove();
                if (isItemOnScreen(item)) {
                    fadeOutItemView(item);
                } else {
                    removeItemView(item);
                }
            }
        }

        // After sorting, an item whose top lies within imageGap of its predecessor's bottom is
        // dropped together with its view.
        Collections.sort(onScreenItems);
        TimeAxisItem<?> pre = null;
        iterator = onScreenItems.iterator();
        while (iterator.hasNext()) {
            TimeAxisItem<?> item = iterator.next();
            if (pre != null && item.top < pre.bottom + imageGap) {
                iterator.remove();
                removeItemView(item);
            }
            pre = item;
        }
        Log.i(TAG, "updateWhenScroll ===end=== [ITEM] onScreenListSize=" + onScreenItems.size());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animations and flings and drops listeners, then runs the reset hook.
        releaseResources();
        onStateReset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the ruler lies beneath the item views and
        // the timestamp views.
        ruler.drawRuler(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.w(TAG, "onLayout n=" + getChildCount());
        // Children are told apart by type and tag: a RelativeLayout with a Rect tag is a loading
        // placeholder laid out at that Rect, a RelativeLayout with item data is an item view, and
        // the timestamp line and label are found by id.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof RelativeLayout) {
                Rect placeholderRect = (Rect) view.getTag();
                if (placeholderRect != null) {
                    Log.d(TAG, "onLayout loading sample view  rect=" + placeholderRect);
                    view.layout(placeholderRect.left, placeholderRect.top, placeholderRect.right, placeholderRect.bottom);
                } else {
                    TimeAxisItem<?> itemData = (TimeAxisItem<?>) view.getTag(R.id.vtav_item_view_data_id);
                    if (itemData != null) {
                        // While the ruler moves or is busy, the item's top and bottom are
                        // recomputed here because the values from the last filtering pass may be
                        // stale; the view then spans from top to bottom at x = imageLeftPadding.
                        if (ruler.isMoving || ruler.isBusy) {
                            computeItemPosition(itemData);
                        }
                        int left = imageLeftPadding;
                        view.layout(left, itemData.top, left + view.getMeasuredWidth(), itemData.bottom);
                    }
                }
            } else if (view.getId() == R.id.vtav_timestamp_bg_line) {

                Log.d(TAG, "TextView w=" + view.getWidth() + ",mw=" + view.getMeasuredWidth() + ",h=" + view.getHeight() + ",hm=" + view.getMeasuredHeight());
                int left = rulerWidth;
                int offsetTop = rulerDefaultPadding;
                view.layout(left, offsetTop, left + view.getMeasuredWidth(), offsetTop + view.getMeasuredHeight());

            } else if (view.getId() == R.id.vtav_timestamp_label_id) {

                Log.d(TAG, "onLayout vtav_timestamp_label_id");
                int left = timestampLeftMargin;
                view.layout(left, timestampTopMargin, left + view.getMeasuredWidth(), timestampTopMargin + view.getMeasuredHeight());
            } else {
                Log.d(TAG, "onLayout else");
                // Any other child sits at x = rulerWidth, from the top, at its measured size.
                int left = rulerWidth;
                view.layout(left, 0, left + view.getMeasuredWidth(), view.getMeasuredHeight());
            }
        }
        Log.d(TAG, "pendingUpdateData =" + pendingUpdate);
        // Data stored by updateAllItems before the first measure is applied once layout has run,
        // through PendingUpdateRunnable posted 16 ms later; the flag is cleared first so later
        // layouts do not post it again.
        if (pendingUpdate) {
            pendingUpdate = false;
            //延迟更新数据
            postDelayed(new PendingUpdateRunnable(this), 16);
        }
    }

    private int getSpecSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        return mode != MeasureSpec.EXACTLY ? 0 : size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Always call this

        int height = getMeasuredHeight();
        // A zero height is skipped, so bottomLimit and the ruler size are not computed from an
        // unmeasured view.
        if (height > 0 && lastMeasuredHeight != height) {
            lastMeasuredHeight = height;
            // bottomLimit mirrors the same four-slot margin below the view: height 1000 with
            // minTopOffset -280 gives 1280. The ruler is resized only when the measured height
            // actually changes.
            bottomLimit = getMeasuredHeight() - minTopOffset;
            scaleWidth = getMeasuredWidth() / 0.8f;
            ruler.setSize(rulerWidth, getMeasuredHeight());
        }
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            // Children are measured against this view's own specs; item views ask for MATCH_PARENT
            // width and imageHeight height.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event means children receive no touches; item taps are matched by
        // performItemClick's own hit testing instead.
        return true; // 不将点击事件传递给子控件
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A new touch cancels a running animateToTime animation so the finger takes over from it.
        if (action == MotionEvent.ACTION_DOWN) {
            cancelScrollAnimation();
        }
        return ruler.handleTouch(event);
    }

    //设置实际时间
    public void setCurrentTime(@IntRange(from = 0, to = 24 * 3600 - 1) int secondsOfDay) {
        // The range annotation is checked only by lint; no runtime check happens here before the
        // ruler gets the value.
        ruler.setCurrentTime(secondsOfDay);
    }

    public void setEnableLayoutAnimation(boolean layoutAnimationEnabled) {
        this.layoutAnimationEnabled = layoutAnimationEnabled;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemViewBinder(ItemViewBinder<TimeAxisItem<?>> itemViewBinder) {
        this.itemViewBinder = itemViewBinder;
    }

    //设置滚动结束的监听器
    public void setOnScrollEndListener(final ScrollEndListener listener) {
        scrollEndListener = listener;
    }

    void setOnTimeChangedListener(final TimeChangeListener listener) {
        ruler.timeChangeListener = listener;
    }


    /**
     * filterMessagesOfScale recomputes the positions of all items in allItems, refills scaledItems
     * with the in-range survivors and returns every survivor, leaving merge counts untouched.
     */
    void onScaleChanged(int newScaleIndex, float scaleFactor) {
        Log.w(TAG, "onScaleChanged begin");
        LinkedList<TimeAxisItem<?>> newCurrentList = filterMessagesOfScale(scaledItems, false);
        // With nothing on screen, the new survivors replace currentList unless there are none.
        if (onScreenItems.isEmpty()) {
            if (!newCurrentList.isEmpty()) {
                currentList.clear();
                currentList.addAll(newCurrentList);
            }
            return;
        }
        // On-screen items pushed out of the range band by the scale change lose their views at
        // once.
        Iterator<TimeAxisItem<?>> iterator = onScreenItems.iterator();
        while (iterator.hasNext()) {
            TimeAxisItem<?> item = iterator.next();
            if (!isItemInRange(item)) {
                iterator.remove();
                removeItemView(item);
            }
        }

        LinkedList<TimeAxisItem<?>> overList = new LinkedList<>();

        //从前向后遍历
        TimeAxisItem<?> pre = null;
        // Walking top-down, an on-screen item that now overlaps the last kept one is collected for
        // removal; its view fades out when animation is enabled and it is still inside the visible
        // height.
        for (TimeAxisItem<?> item : onScreenItems) {
            if (pre != null) {
                if (item.top <= pre.bottom + imageGap) {
                    overList.add(item);
                } else {
                    pre = item;
                }
            } else {
                pre = item;
            }
        }
        if (!overList.isEmpty()) {
            onScreenItems.removeAll(overList);
            for (TimeAxisItem<?> item : overList) {
                if (layoutAnimationEnabled && item.top <= getMeasuredHeight() && item.bottom > 0) {
                    fadeOutItemView(item);
                } else {
                    removeItemView(item);
                }
            }
        }


        // currentList is rebuilt around the kept on-screen items: new survivors wholly above the
        // first, then the on-screen items, then new survivors wholly below the last. Survivors
        // between on-screen items are left out here; mergeScaleEndItems inserts those that fit.
        if (onScreenItems.isEmpty()) {
            currentList = newCurrentList;
        } else {
            //处理onScreenList与newCurrentList不相交的情况
            currentList = new LinkedList<>();
            TimeAxisItem<?> head = onScreenItems.getFirst();
            TimeAxisItem<?> tail = onScreenItems.getLast();
            LinkedList<TimeAxisItem<?>> needAddedList = new LinkedList<>();
            for (TimeAxisItem<?> item : newCurrentList) {
                if (item.bottom + imageGap < head.top) {
                    currentList.add(item);
                } else if (item.top > tail.bottom + imageGap) {
                    needAddedList.add(item);
                }
            }
            currentList.addAll(onScreenItems);
            if (!needAddedList.isEmpty()) {
                currentList.addAll(needAddedList);
            }
        }
        if (currentList.isEmpty() && !allItems.isEmpty()) {
            Log.e(TAG, "onScaleChanged newCurrentList is empty but there are messages,newScaleIndex=" + newScaleIndex + ",scaleFactor=" + scaleFactor + ",newOnScreen " + scaledItems);
        }
        Log.w(TAG, "onScaleChanged end");
    }

    /**
     * 按当前缩放比例计算所有消息的位置，过滤掉互相重叠的消息，
     * 需要时同时计算消息的合并数据
     */
    private LinkedList<TimeAxisItem<?>> filterMessagesOfScale(LinkedList<TimeAxisItem<?>> onScreenList, boolean calcMergedData) {
        Log.w(TAG, "filterMessagesOfScale begin updateMergeData=" + calcMergedData);
        LinkedList<TimeAxisItem<?>> currentList = new LinkedList<>();
        // With no items, an empty list is returned and the caller's list is left as it was, not
        // cleared.
        if (allItems == null || allItems.isEmpty()) {
            return currentList;
        }

        // Walks allItems in order, computing each item's position. An item is kept when its top
        // lies more than imageGap below the last kept item's bottom, otherwise it is hidden under
        // that item; kept items form the returned list, and kept items inside the range band also
        // go into onScreenList.
        onScreenList.clear();
        TimeAxisItem pre = null;
        int totalRawCount = 0;
        int totalMergedCount = 0;
        for (TimeAxisItem<?> data : allItems) {
            // 计算消息方块的位置
            computeItemPosition(data);
            // With calcMergedData, each item first counts as one item of its own rawCount; without
            // it, merge is never called and existing counts stay.
            if (calcMergedData) {
                data.total = 1;
                data.displayCount = data.rawCount;
            }
            // E.g. imageHeight 60, imageGap 10 and tops 100, 130 and 300: the first is kept with
            // bottom 160; 130 <= 170, so the second is hidden and its rawCount added to the
            // running total; 300 > 170, so the first item receives merge(rawCount of the second,
            // 1) and the third is kept.
            if (pre != null && (data.top <= pre.bottom + imageGap)) {
                if (calcMergedData) {
                    totalRawCount += data.rawCount;
                    totalMergedCount++;
                    data.merge(0, 0);
                }
            } else {
                if (totalMergedCount != 0) {
                    pre.merge(totalRawCount, totalMergedCount);
                }
                currentList.add(data);
                pre = data;
                totalRawCount = 0;
                totalMergedCount = 0;
                //显示在屏幕上的消息项
                if (isItemInRange(data)) {
                    onScreenList.add(data);
                }
            }
        }
        // The last kept item receives the totals of the items hidden under it, which may be
        // merge(0, 0).
        if (calcMergedData && pre != null) {
            pre.merge(totalRawCount, totalMergedCount);
        }
        if (currentList.isEmpty() && !allItems.isEmpty()) {
            Log.e(TAG, "ERROR filterMessagesOfScale  currentList.isEmpty() && !allItems.isEmpty() ");
        }

        Log.w(TAG, "filterMessagesOfScale end current size=" + currentList.size());
        return currentList;
    }

    //合并消息的数据
    @SuppressWarnings("unchecked")
    private void updateMergedData(LinkedList<TimeAxisItem<?>> currentList) {
        Log.d(TAG, "updateListMergedData begin " + currentList);
        Log.e(TAG, "updateListMergedData begin " + currentList.size() + ",allItems size=" + allItems.size());
        // Recomputes merge counts for an already filtered list: each kept item starts as one item
        // of its own rawCount, then a two-pointer walk over allItems (j) and currentList (i) adds
        // to each kept item every raw item whose top lies above that item's bottom plus imageGap.
        // Both lists must share the same top order, and the kept item is recognised by equals so
        // it is not counted against itself.
        for (TimeAxisItem<?> item : currentList) {
            item.total = 1;
            item.displayCount = item.rawCount;
        }
        TimeAxisItem<?> pre = null;
        int j = 0;
        int i = 0;
        int totalRawCount = 0;
        int totalMergedCount = 0;
        while (j < allItems.size() && i < currentList.size()) {
            TimeAxisItem<?> raw = allItems.get(j);
            pre = currentList.get(i);
            if (raw.top < pre.bottom + imageGap) {
                if (!raw.equals(pre)) {
                    totalRawCount += raw.rawCount;
                    totalMergedCount++;
                }
                j++;
            } else {
                // The first raw item below the current kept item closes it: merge receives the
                // hidden items' totals and the walk moves to the next kept item without advancing
                // j, so that raw item is tested against it.
                pre.merge(totalRawCount, totalMergedCount);
                i++;
                totalRawCount = 0;
                totalMergedCount = 0;
            }
        }
        if (pre == null) {
            return;
        }

        // When allItems runs out first, the last kept item is merged only if some raw count was
        // gathered; when currentList runs out first, the remaining raw items are not counted.
        if (totalRawCount != 0) {
            pre.merge(totalRawCount, totalMergedCount);
        }

        // The total is used only for the log line.
        int total = 0;
        for (TimeAxisItem<?> msg : currentList) {
            total += msg.total;
        }
        Log.d(TAG, "updateListMergedData end==total=" + total);
    }

    //过滤出当前屏幕上显示的items
    private LinkedList<TimeAxisItem<?>> filterVisibleItems(LinkedList<TimeAxisItem<?>> items) {
        // Recomputes the position of each item in the list, then keeps those in the range band
        // whose top is at least imageGap below the previous kept item's bottom.
        LinkedList<TimeAxisItem<?>> list = new LinkedList<>();
        if (items.isEmpty()) {
            return list;
        }
        TimeAxisItem<?> pre = null;
        for (TimeAxisItem<?> item : items) {
            computeItemPosition(item);
            if (isItemInRange(item)) {
                if (pre == null || item.top >= pre.bottom + imageGap) {
                    list.add(item);
                    pre = item;
                }
            }
        }
        return list;
    }

    public void setVideoBlocks(LinkedList<RulerController.VideoBlock> videoBlocks) {
        // A null list is stored as an empty one, then the view relays out and redraws for the new
        // blocks.
        if (videoBlocks == null) {
            ruler.videoBlocks = new LinkedList<>();
        } else {
            ruler.videoBlocks = videoBlocks;
        }
        Log.d(TAG, "DebugLoading updateVideoBlocks");
        requestLayout();
        invalidate();
    }

    //添加Item view
    private void addItemViewAnimated(LayoutInflater inflater, TimeAxisItem<?> item) {
        // An animation still held by the item, such as a fade-out, is cancelled before the new
        // view fades in; the template is cloned so each view runs its own animator, and the item
        // keeps it so a later call can cancel it.
        if (item.animator != null) {
            item.animator.cancel();
            item.animator = null;
        }
        View v = attachItemView(inflater, item);
        Animator animator = itemFadeInAnimator.clone();
        animator.setTarget(v);
        item.animator = animator;
        animator.addListener(new FadeInListener(this,item));
        animator.start();
    }

    @Nullable
    private View obtainRecycledView(TimeAxisItem<?> data) {
        // The item argument is not used; any pooled view serves, taken from the back of the pool.
        if (recycledViews.isEmpty()) {
            return null;
        }
        View view = recycledViews.pollLast();
        return view;
    }

    //移除item view,并回收view
    void removeItemView(TimeAxisItem<?> item) {
        // Finds the first attached view whose data tag equals the item, clears its pending Glide
        // load so a late image does not land in a reused view, detaches it and puts it at the
        // front of the pool, dropping the back entry when the pool exceeds MAX_RECYCLED_VIEWS. No
        // match leaves everything unchanged.
        Log.d(TAG, "removeItemViewWithAnimation=" + item);
        if (attachedViews.isEmpty()) {
            return;
        }
        Iterator<View> iterator = attachedViews.iterator();
        while (iterator.hasNext()) {
            View pre = iterator.next();
            TimeAxisItem<?> data = (TimeAxisItem<?>) pre.getTag(R.id.vtav_item_view_data_id);
            if (!item.equals(data)) {
                continue;
            }
            ItemViewHolder holder = (ItemViewHolder) pre.getTag(R.id.vtav_item_view_holder_id);
            if (holder != null) {
                Log.d(TAG, "cancel load img, PushMsg=" + data);
                Glide.with(getContext()).clear(holder.imageView);
            }
            iterator.remove();
            removeViewInLayout(pre);
            recycledViews.addFirst(pre);
            if (recycledViews.size() > MAX_RECYCLED_VIEWS) {
                recycledViews.removeLast();
            }
            return;
        }
    }

    //显示最新的视频
    public void scrollToLatestBlock() {
        LinkedList<RulerController.VideoBlock> videoBlocks = ruler.videoBlocks;
        if (videoBlocks == null || videoBlocks.isEmpty()) {
            // With no blocks this goes to 43200 s (12:00:00). Otherwise it goes to the start of
            // the first block in the list, which starts latest.
            setCurrentTimeSeconds(43200);
        } else {
            setCurrentTimeSeconds(videoBlocks.get(0).startOffset);
        }
    }

    public void performItemClick(MotionEvent e) {
        // Resolves a tap in this view's coordinates: each child with item data whose hit rectangle
        // holds the point is tested for its image, icon and label in that order, skipping parts
        // marked GONE. The first hit records that part in clickedView and fires the item view's
        // click listener; a tap elsewhere in the item does nothing.
        int x = (int) e.getX();
        int y = (int) e.getY();
        Log.d(TAG, "performItemClick x=" + x + ",y=" + y);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            TimeAxisItem<?> data = (TimeAxisItem<?>) view.getTag(R.id.vtav_item_view_data_id);
            ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.vtav_item_view_holder_id);
            if (data == null) {
                continue;
            }
            Rect childRect = new Rect();
            view.getHitRect(childRect);
            if (childRect.contains(x, y)) {
                Log.d(TAG, "performItemClick rect=" + childRect + ",item=" + data);
                // holder is present on any view with item data, since bindItemView sets both tags
                // together.
                if (holder.imageView.getVisibility() != View.GONE && hitTestItem(data, holder.imageView, x, y)) {
                    Log.d(TAG, "performItemClick img");
                    data.clickedView = holder.imageView;
                    view.performClick();
                    return;
                }

                if (holder.iconImage.getVisibility() != View.GONE && hitTestItem(data, holder.iconImage, x, y)) {
                    Log.d(TAG, "performItemClick icon");
                    data.clickedView = holder.iconImage;
                    view.performClick();
                    return;
                }
                if (holder.labelText.getVisibility() != View.GONE && hitTestItem(data, holder.labelText, x, y)) {
                    Log.d(TAG, "performItemClick type txt");
                    data.clickedView = holder.labelText;
                    view.performClick();
                    return;
                }
            }
        }
    }

    /** Whether the axis shows all recordings (true) or the blocks of one message type. */
    public void setRecordMode(boolean recordMode) {
        this.recordMode = recordMode;
    }

    /** Whether the axis shows the SD card's recordings rather than the cloud's. */
    public void setSdMode(boolean sdMode) {
        this.sdMode = sdMode;
    }

    public void setScrollEnabled(boolean enabled) {
        ruler.scrollEnabled = enabled;
        requestLayout();
        invalidate();
    }

    public void setTimestampLeft(int left) {
        Log.d(TAG, "DebugLoading updateTsLabel hideLoading");
        // Replacing the left margin runs the reset hook and relays out, which moves timestampLabel
        // in onLayout.
        timestampLeftMargin = left;
        onStateReset();
        requestLayout();
        invalidate();
    }

    public void setCurrentTimeAnimatedSeconds(int second) {
        // Passing null replaces any callback saved by an earlier
        // setCurrentTimeSecondsWithCallback.
        setCurrentTimeSecondsWithCallback(second, null);
    }

    /**
     * onStartScroll and onUpdateFinished are empty hooks in this class, open to subclasses.
     */
    void onStartScroll() {
    }

    /**
     * Empty in this class; an override runs from resetAll, resetList, setTimestampLeft and
     * onDetachedFromWindow.
     */
    public void onStateReset() {
    }

    public void onUpdateFinished() {
    }


    //根据时分秒动画滚动到指定时间
    public void animateToTime(int hour, int minute, final int second) {
        // Components outside 0-23, 0-59 and 0-59 are ignored, and any running animation continues.
        if (hour < 0 || hour > 23
                || minute < 0 || minute > 59
                || second < 0 || second > 59) {
            return;
        }
        final float targetTime = hour * 3600 + minute * 60 + second;
        float distance = Math.abs(targetTime - ruler.currentTime);
        // The time distance in seconds becomes pixels as distance / scaleBase * scaleRatio, then a
        // fraction of the usable height that scales 450 ms, clamped to 50-450 ms. E.g. 1200 px
        // over a usable height of 800 is 1.5 screens, 675 ms, capped at 450; 40 px is 0.05
        // screens, 22 ms, raised to 50.
        float scale = distance / ruler.scaleBase * ruler.scaleRatio;
        //计算占屏幕的倍数
        float screenMultiple = scale / (getMeasuredHeight() - rulerPadding);
        //最小50ms，最大450ms
        final int duration = Math.max(50, Math.min(450, (int) (screenMultiple * 450)));
        cancelScrollAnimation();
        // Animates from the current to the target time in seconds; ScaleUpdateListener receives
        // each value along with the target.
        scrollAnimator = ValueAnimator.ofInt(ruler.currentTime, (int) targetTime);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.setDuration(duration);
        scrollAnimator.removeAllUpdateListeners();
        scrollAnimator.addUpdateListener(new ScaleUpdateListener(this, targetTime));

        scrollAnimator.start();
    }

    private View createItemView(LayoutInflater inflater, TimeAxisItem<?> item) {
        // Inflated with this view as parent so its layout params fit, but not attached; callers
        // add it.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.li_time_axis_message_view_itm, this, false);
        bindItemView(view, item);
        return view;
    }

    private View attachItemView(LayoutInflater inflater, TimeAxisItem<?> item) {
        // Handles one item and returns its view so callers can animate it; the view is rebound and
        // made opaque whether it came from the pool or was newly created.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        // 创建View
        View v = obtainRecycledView(item);
        if (v == null) {
            v = createItemView(inflater, item);
        }

        v.setAlpha(1);
        bindItemView(v, item);
        // 将View附加到父控件
        addViewInLayout(v, 0, params, true);
        attachedViews.add(v);
        return v;
    }

    //绑定item数据、ViewHolder和点击事件
    private void bindItemView(View view, TimeAxisItem<?> item) {
        // The data tag is replaced on every bind, while the holder is created once per view and
        // stays with it through recycling.
        view.setTag(R.id.vtav_item_view_data_id, item);
        ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.vtav_item_view_holder_id);
        if (holder == null) {
            holder = new ItemViewHolder(view);
            view.setTag(R.id.vtav_item_view_holder_id, holder);
        }
        view.setOnClickListener(itemClickHandler);
        if (itemViewBinder != null) {
            itemViewBinder.bind(holder, item);
        }
    }

    //判断点击位置是否落在item的子view内
    private boolean hitTestItem(TimeAxisItem<?> data, View v, int x, int y) {
            // getHitRect gives the part's rectangle in its parent's coordinates; shifting by
            // imageLeftPadding and the item's top maps it into this view, as onLayout places the
            // item view there. E.g. an icon at (10, 5, 40, 35) with imageLeftPadding 50 and top
            // 200 is tested as (60, 205, 90, 235).
            v.getHitRect(hitRect);
            hitRect.left += imageLeftPadding;
            hitRect.right += imageLeftPadding;
            hitRect.top += data.top;
            hitRect.bottom += data.top;
        return hitRect.contains(x, y);
    }

    public void updateAllItems(List<TimeAxisItem<?>> newAllItems) {
        Log.d(TAG, "DebugLoading updateAllItems");
        // Existing items and views are cleared first, so even a null list empties the axis.
        resetListData();
        if (newAllItems == null) {
            requestLayout();
            invalidate();
            return;
        }
        // Three paths: before the first measure the list is stored and applied after layout; while
        // the ruler is busy it waits in pendingData and the 48 ms message is restarted, so only
        // the newest list of a burst is applied; otherwise it is applied at once.
        if (getMeasuredHeight() == 0) { // 还没有onMeasure,所以只保存数据,不进行其他操作
            allItems = newAllItems;
            pendingUpdate = true;
        } else {
            if (ruler.isBusy) {
                pendingData = newAllItems;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, UPDATE_DELAY_MS);
            } else {
                allItems = newAllItems;
                applyPendingItems();
            }
        }
    }

    public void notifyItemsUpdated(String option) {
        // Passes the caller's option to update for each attached view that has data and a holder,
        // when a binder is set.
        for (View view : attachedViews) {
            TimeAxisItem<?> data = (TimeAxisItem<?>) view.getTag(R.id.vtav_item_view_data_id);
            ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.vtav_item_view_holder_id);
            if (holder != null && data != null && itemViewBinder != null) {
                itemViewBinder.update(holder, data, option);
            }
        }
    }
    //判断当前屏幕是否可见
    private boolean isItemOnScreen(TimeAxisItem<?> data) {
        // Visible band: any part of the item between 0 and the measured height.
        return data.bottom >= 0 && data.top <= getMeasuredHeight();
    }

    //判断当前屏幕是否在指定范围内
    private boolean isItemInRange(TimeAxisItem<?> data) {
        // Wider band for keeping views: e.g. with height 1000, minTopOffset -280 and bottomLimit
        // 1280, an item spanning -300 to -240 with imageGap 10 is kept, since -230 > -280, though
        // it is not on screen.
        return data.bottom + imageGap > minTopOffset && data.top <= bottomLimit;
    }

    /**
     * Dimensions are read in pixels, and the three animators are inflated as templates for later
     * clones.
     */
    private void initDimensions(Context context) {
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.vtav_img_width);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.vtav_img_height);
        imageCorner = context.getResources().getDimensionPixelSize(R.dimen.vtav_img_corner);
        imageGap = context.getResources().getDimensionPixelSize(R.dimen.vtav_img_gap);
        rulerDefaultPadding = context.getResources().getDimensionPixelSize(R.dimen.vtav_ruler_default_padding);
        timestampTopMargin = context.getResources().getDimensionPixelSize(R.dimen.vtav_ts_top_margin);
        timestampLeftMargin = context.getResources().getDimensionPixelSize(R.dimen.vtav_ts_left_margin);
        itemFadeInAnimator = AnimatorInflater.loadAnimator(context, R.animator.vatv_item_fade_in);
        fadeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.vatv_item_fade_out);
        loadingAnimator = AnimatorInflater.loadAnimator(context, R.animator.vatv_item_loading);
        imageTransform = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorner));
    }

    public void setRulerEnabled(boolean enabled) {
        ruler.rulerEnabled = enabled;
        requestLayout();
        invalidate();
    }

    //更新标尺上的视频块
    public void updateRulerBlocks(LinkedList<RulerController.VideoBlock> videoBlocks) {
        // postInvalidate schedules the redraw through the UI thread's message queue instead of
        // invalidating directly.
        ruler.setBlocks(videoBlocks);
        postInvalidate();
    }

    public void releaseResources() {
        // Stops any time animation and any fling, and drops the pending callback, the item click
        // listener and the scroll-end listener.
        cancelScrollAnimation();
        pendingCallback = null;
        setItemClickListener(null);
        setOnScrollEndListener(null);
        if (!ruler.scroller.isFinished()) {
            ruler.scroller.forceFinished(true);
        }
    }

    //动画滚动到指定的秒数，并保存回调
    public void setCurrentTimeSecondsWithCallback(int second, @Nullable Runnable callback) {
        pendingCallback = callback;
        // The callback is stored even when the time is out of range. Valid seconds 0-86399 are
        // split for animateToTime, e.g. 3725 gives 3725 / 3600 = 1 h, then 125 / 60 = 2 min and
        // 125 % 60 = 5 s.
        if (second >= 0 && second <= 23 * 3600 + 59 * 60 + 59) {
            int hour = second / 3600;
            int minuteSecond = second % 3600;
            int minute = minuteSecond / 60;
            minuteSecond = minuteSecond % 60;
            animateToTime(hour, minute, minuteSecond);
        }
    }

    //设置当前时间
    public void setCurrentTimeSeconds(int second) {
        // Same split as setCurrentTimeSecondsWithCallback, but the time is set without animation;
        // out-of-range values are ignored.
        if (second >= 0 && second <= 23 * 3600 + 59 * 60 + 59) {
            int hour = second / 3600;
            int minuteSecond = second % 3600;
            int minute = minuteSecond / 60;
            minuteSecond = minuteSecond % 60;
            setCurrentTimeHms(hour, minute, minuteSecond);
        }
    }

    public void setCurrentTimeHms(int hour, int minute, int second) {
        if (hour < 0 || hour > 23
                || minute < 0 || minute > 59
                || second < 0 || second > 59) {
            return;
        }
        // Recombined into seconds of the day, 0 to 86399, for the ruler.
        setCurrentTime(hour * 3600 + minute * 60 + second);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read with getInteger, so a value given in layout is taken as a plain
        // number of pixels, while the defaults come from dimension resources.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoTimeAxisView);
        rulerMinHeight = getResources().getDimensionPixelSize(R.dimen.vtav_ruler_min_height);
        rulerWidth = ta.getInteger(R.styleable.VideoTimeAxisView_vtav_rulerWidth, getResources().getDimensionPixelSize(R.dimen.vtav_ruler_default_width));
        rulerHeight = ta.getInteger(R.styleable.VideoTimeAxisView_vtav_rulerHeight, getResources().getDimensionPixelSize(R.dimen.vtav_ruler_default_height));
        imageLeftPadding = ta.getInteger(R.styleable.VideoTimeAxisView_vtav_imageLeftPadding, getResources().getDimensionPixelSize(R.dimen.vtav_default_image_left_padding));
        rulerPadding = getResources().getDimensionPixelSize(R.dimen.vtav_ruler_default_padding);

        // The ruler receives the still-open TypedArray, so it is created before ta.recycle().
        ruler = new RulerController(this, context, ta, defStyleAttr);
        ruler.setRulerPadding(rulerPadding);

        // Needs imageHeight and imageGap from initDimensions, which the constructor runs first.
        minTopOffset = -4 * (imageHeight + imageGap);
        ta.recycle();
    }

    private void initTimestampViews(Context context) {
        ViewGroup.LayoutParams layoutParams = null;

        // The timestamp line and label are added before any item view; item views are later
        // inserted at index 0, so these two are drawn on top of them.
        timestampLine = new View(context);
        layoutParams = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.vtav_line_width), ViewUtils.dpToPx(getContext(), 1.0F));
        timestampLine.setId(R.id.vtav_timestamp_bg_line);
        timestampLine.setLayoutParams(layoutParams);
        timestampLine.setBackgroundColor(getResources().getColor(R.color.vtav_bg_ts_bg_color));
        addView(timestampLine);

        timestampLabel = new TextView(context);
        layoutParams = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.vtav_ts_text_width), getResources().getDimensionPixelSize(R.dimen.vtav_ts_text_height));
        timestampLabel.setLayoutParams(layoutParams);
        timestampLabel.setBackgroundResource(R.drawable.bg_time_axis_ts_label);
        timestampLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        timestampLabel.setTextColor(getResources().getColor(R.color.vtav_bg_ts_txt_color));
        timestampLabel.setGravity(Gravity.CENTER);
        // The initial text comes from the ruler's current time, so the ruler must exist before
        // this runs.
        timestampLabel.setText(ViewUtils.formatTime(ruler.currentTime));
        timestampLabel.setId(R.id.vtav_timestamp_label_id);
        addView(timestampLabel);
    }

    private void addSampleView(Rect rect) {
            RelativeLayout sampleView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.li_time_axis_message_view_itm, this, false);
            sampleView.setTag(rect);
            ImageView imgView = (ImageView) sampleView.findViewById(R.id.img);
            imgView.setImageResource(R.drawable.default_video_preview);
            addViewInLayout(sampleView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight), true);
            Animator animator = loadingAnimator.clone();
            animator.setTarget(sampleView);
            sampleView.setTag(R.id.vtav_sample_view_anim_id, animator);
            animator.start();
    }

    private void fadeOutItemView(TimeAxisItem<?> item) {
        // Cancels the image load as removeItemView does, but the view is neither detached nor
        // taken out of attachedViews here; it is handed, with the item, to FadeOutListener once
        // the fade starts. Any earlier animation on the item is cancelled first.
        Log.d(TAG, "removeItemViewWithAnimation=" + item);
        for (View pre : attachedViews) {
            TimeAxisItem<?> data = (TimeAxisItem<?>) pre.getTag(R.id.vtav_item_view_data_id);
            if (!item.equals(data)) {
                continue;
            }
            ItemViewHolder holder = (ItemViewHolder) pre.getTag(R.id.vtav_item_view_holder_id);
            if (holder != null) {
                Log.d(TAG, "cancel load img, PushMsg=" + data);
                Glide.with(getContext()).clear(holder.imageView);
            }
            if (item.animator != null) {
                item.animator.cancel();
                item.animator = null;
            }
            Animator animator = fadeOutAnimator.clone();
            item.animator = animator;
            animator.setTarget(pre);
            animator.addListener(new FadeOutListener(this, item, pre));
            animator.start();
            return;
        }
    }


    private void computeItemPosition(TimeAxisItem<?> item) {
        // Later times sit higher: the seconds left in the day, 86399 - startTime, are scaled to
        // pixels, the absolute scroll distance is subtracted and timeOffset is added to give the
        // bottom, and top is imageHeight above it. E.g. startTime 83399, scale step 60, ratio 10,
        // distance -200, timeOffset 40: 3000 / 60 * 10 = 500, minus 200 is 300, plus 40 gives
        // bottom 340 and, with imageHeight 60, top 280.
        int scaleBase = RulerController.SCALE_STEPS[ruler.scaleIndex];
        //下边界所代表的时间，需要根据缩放情况将预先计算的下边界或起始时间加以合适的偏移量
        item.bottom = (int) Math.floor(((86399 - item.startTime) * 1.0f / scaleBase
                * ruler.scaleRatio - Math.abs(ruler.currentDistance)) + ruler.timeOffset);
        item.top = item.bottom - imageHeight;
    }

    public void setCurrentTimeToNow() {
        // Calendar.getInstance uses the device's default time zone, so this is local wall-clock
        // time.
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        setCurrentTimeHms(hourOfDay, minute, second);
    }

    public void clearRecycledViews() {
        recycledViews.clear();
    }

    public boolean isLoading() {
        return loading;
    }

    public interface TimeChangeListener {
        /**
         * @param time 秒
         */
        void onTimeChanged(int time);
    }

    /**
     * bind runs whenever a view is attached or reused for an item; refresh runs from
     * refreshAttachedItems; update runs from bindAttachedItems with a null option and from
     * notifyItemsUpdated with the caller's option.
     */
    public interface ItemViewBinder<T> {
        void bind(ItemViewHolder holder, T data);

        void refresh(ItemViewHolder holder, T data);

        void update(ItemViewHolder holder, T data, String option);
    }

    /**
     * Of these methods, performLongPress calls onLongClick.
     */
    public interface ItemClickListener<T> {
        void onItemClick(TimeAxisItem<T> item);

        void onItemSelected(TimeAxisItem<T> item);

        void onItemAction(TimeAxisItem<T> item);

        void onLongClick();
    }

    public interface ScrollEndListener {
        void onScrollEnd(@Nullable LinkedList<RulerController.VideoBlock> blocks);
    }



    /**
     * Handles message 0 queued by updateAllItems while the ruler was busy; it holds the view
     * weakly, so a queued message does not on its own keep the view reachable.
     */
    public static class UpdateHandler extends Handler {

        WeakReference<VideoTimeAxisView> ownerRef;

        UpdateHandler(VideoTimeAxisView view) {
            ownerRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!ownerRef.get().ruler.isBusy && ownerRef.get().pendingData != null) {
                sendEmptyMessageDelayed(0, UPDATE_DELAY_MS);
            }
            // A pending list becomes allItems and goes through applyPendingItems, the same path as
            // an immediate update.
            if (ownerRef.get().pendingData != null) {
                ownerRef.get().allItems = ownerRef.get().pendingData;
                ownerRef.get().pendingData = null;
                Log.d(TAG, "delay update all messages:" + ownerRef.get().allItems);
                ownerRef.get().applyPendingItems();
            }
        }
    }
}
